/*
 * Robolectric tests of the login screen. login() fills both fields, presses the button and idles.
 * It resets toasts first, so toast() returns only this attempt's message. The tests cover a wrong
 * password, a failure after a good password, a successful sign-in and blank fields that are
 * refused.
 */
package com.tormelio.asistenciaulima

import android.preference.PreferenceManager
import android.widget.Button
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.tormelio.asistenciaulima.presentation.views.LoginActivity
import com.tormelio.asistenciaulima.presentation.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    private fun login(a: LoginActivity, email: String, pass: String) {
        ShadowToast.reset()
        a.findViewById<EditText>(R.id.emailAL).setText(email)
        a.findViewById<EditText>(R.id.passwordAL).setText(pass)
        a.findViewById<Button>(R.id.btLoginAL).performClick()
        idle()
    }

    @Test
    fun signIn() {
        val a = start(LoginActivity::class.java)
        login(a, "carlos@ulima.pe", "mala")
        assertEquals("Usuario o clave Incorrecta", toast())
        // A failed sign-in leaves nobody signed in.
        assertNull(FirebaseAuth.getInstance().uid)
        // the user type cannot be read: the login says so and can be tried again
        offline(after = 1)
        login(a, "carlos@ulima.pe", "clave")
        assertEquals("Error", toast())
        // After the error the button is enabled again, so the same credentials can be submitted
        // once more.
        assertTrue(a.findViewById<Button>(R.id.btLoginAL).isEnabled)
        immediateIo()
        login(a, "carlos@ulima.pe", "clave")
        // A successful sign-in stores the device's instance token under the teacher's user node,
        // as notificationKey.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().result!!.token, db("user/profesor01/notificationKey"))
        // The type read for this account is kept in the default shared preferences under userType.
        assertEquals("Profesor", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("userType", null))
        assertTrue(next(a) is MainActivity)
    }

    @Test
    fun blankFieldsAreRefusedEmailFirst() {
        val a = start(LoginActivity::class.java)
        // Fields holding only spaces count as empty. The email is checked first, so when both are
        // blank the user message wins.
        for ((email, pass, msg) in listOf(Triple(" ", "clave", "Ingrese un usuario"),
                Triple("", " ", "Ingrese un usuario"), Triple("ana@ulima.pe", "  ", "Ingrese la constrasenia"))) {
            login(a, email, pass)
            assertEquals(msg, toast())
            assertNull(FirebaseAuth.getInstance().uid)
            assertTrue(a.findViewById<Button>(R.id.btLoginAL).isEnabled)
        }
    }
}
