/*
 * Robolectric tests of MainActivity: the toolbar menu, the bottom tabs, signing out and adding a
 * teacher by QR. main() signs in as the given type, student by default, and starts the activity.
 * scan() clicks the QR entry, answers the scanner with a uid and returns the toast the scan
 * produced. The QR tests check the chat entry written for a new teacher, and check that an
 * existing teacher, an unknown uid, a student uid or an error leave the chat node with only c1.
 */
package com.tormelio.asistenciaulima

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.SearchView
import com.google.firebase.auth.FirebaseAuth
import com.tormelio.asistenciaulima.presentation.views.AsesoriasFragment
import com.tormelio.asistenciaulima.presentation.views.ChatFragment
import com.tormelio.asistenciaulima.presentation.views.LoginActivity
import com.tormelio.asistenciaulima.presentation.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf

class MainTest : AppTest() {

    private fun main(type: String = "Alumno"): MainActivity {
        signIn(type)
        return start(MainActivity::class.java)
    }

    private fun menu(a: MainActivity) = a.findViewById<Toolbar>(R.id.toolbarAM).menu

    private fun content(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.layoutContentAM)

    private fun tab(a: MainActivity, id: Int) {
        a.findViewById<View>(R.id.bottomNavigationAM).findViewById<View>(id).performClick()
        idle()
    }

    /** Switches to tab [id] and searches as soon as its menu is up, before its list has arrived. */
    private fun searchWhileLoading(a: MainActivity, id: Int) {
        // Keeps the old search item, so the loop can tell when the new tab has inflated its own
        // menu.
        val shown = menu(a).findItem(R.id.search)
        a.findViewById<View>(R.id.bottomNavigationAM).findViewById<View>(id).performClick()
        // Runs the main looper one task at a time. It stops once the new tab's search item exists,
        // or when nothing is left to run, so the query below arrives before the tab's list does.
        while (menu(a).findItem(R.id.search) === shown && !shadowOf(Looper.getMainLooper()).isIdle)
            shadowOf(Looper.getMainLooper()).runOneTask()
        (menu(a).findItem(R.id.search).actionView as SearchView).setQuery("Rosa", false)
        idle()
    }

    /** Scans [uid] through the menu's QR entry, as the scanner would hand it back. */
    private fun scan(a: MainActivity, uid: String): String? {
        // Reset so that toast() returns this scan's message, or null if it shows none.
        ShadowToast.reset()
        assertTrue(shadowOf(a).clickMenuItem(R.id.qr))
        val scanner = shadowOf(a).nextStartedActivity
        // Answers the scanner with RESULT_OK and the uid in SCAN_RESULT, as a scanner app would.
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", uid))
        val loading = next(a)
        // The loading screen started for the scan must already be closing when the result is read.
        assertTrue(loading.isFinishing)
        return toast()
    }

    @Test
    fun mainScreenAndTabs() {
        val a = main()
        val menu = menu(a)
        assertTrue(menu.findItem(R.id.search).isVisible && menu.findItem(R.id.logout).isVisible)
        assertTrue(menu.findItem(R.id.qr).isVisible)
        assertTrue(content(a) is ChatFragment)
        searchWhileLoading(a, R.id.asesorias)
        assertTrue(content(a) is AsesoriasFragment)
        searchWhileLoading(a, R.id.chat)
        assertTrue(content(a) is ChatFragment)
        // A teacher's menu hides the QR entry.
        assertFalse(menu(main("Profesor")).findItem(R.id.qr).isVisible)
    }

    @Test
    fun reselectingTheTabKeepsItsFragment() {
        val a = main()
        val shown = content(a)
        tab(a, R.id.chat)
        // Clicking the tab that is already selected keeps the same fragment instance.
        assertSame(shown, content(a))
    }

    @Test
    fun signOut() {
        val a = main()
        assertTrue(shadowOf(a).clickMenuItem(R.id.logout))
        assertNull(FirebaseAuth.getInstance().uid)
        assertTrue(next(a) is LoginActivity)
        assertTrue(a.isFinishing)
    }

    @Test
    fun addTeacherByQr() {
        // With the camera already granted, the QR entry starts the scanner without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val a = main()
        assertEquals("Se agrego", scan(a, "profesor02"))
        val chats = db("chat") as Map<*, *>
        // The new chat is the only key besides c1.
        val added = (chats - "c1").values.single() as Map<*, *>
        assertEquals(listOf("alumno01", "profesor02", "Ana Torres", "Rosa Diaz"),
                listOf(added["alumno"], added["profesor"], added["nameAlumno"], added["nameProfesor"]))
    }

    @Test
    fun qrRefusesKnownUnknownAndNonTeachers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val a = main()
        assertEquals("El profesor ya lo tienes agregado", scan(a, "profesor01"))
        assertEquals("No existe el profesor", scan(a, "nadie"))
        // A student's uid is refused like an unknown one.
        assertEquals("No existe el profesor", scan(a, "alumno01"))
        offline()
        assertEquals("Error", scan(a, "profesor02"))
        // None of the refused scans, nor the one that failed, wrote a chat.
        assertEquals(setOf("c1"), (db("chat") as Map<*, *>).keys)
    }

    @Test
    fun cameraDeniedForGoodIsNotAskedAgain() {
        val a = main()
        assertTrue(shadowOf(a).clickMenuItem(R.id.qr))
        // The camera was not granted in this test, so the click asks for it.
        val asked = shadowOf(a).lastRequestedPermission
        val deny = { a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)) }
        deny()
        assertEquals("Necesita aceptar el permiso de la camara", toast())
        // With no rationale the denial counts as permanent: the toast shows and no new request is
        // made.
        assertSame(asked, shadowOf(a).lastRequestedPermission)
        // a plain denial asks again
        shadowOf(a.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        deny()
        assertNotSame(asked, shadowOf(a).lastRequestedPermission)
    }
}
