/*
 * Collects an email and password and hands them to LoginPresenter, which answers through the View
 * callbacks here. A click disables the button and starts login; showProgress and hideProgress
 * toggle the spinner and the button, loginCorrecto moves on to MainActivity, and loginIncorrecto
 * only shows the message. The presenter receives the application context in onCreate, before any
 * login can start, and the Back key is ignored, so this screen can't be left without signing in.
 */
package com.tormelio.asistenciaulima.presentation.views

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.presentation.BaseActivity
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.presenters.LoginPresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), LoginPresenter.View {

    @Inject
    lateinit var mPresenter: LoginPresenter

    override fun getLayout(): Int {
        return R.layout.activity_login
    }

    override fun getPresenter(): BasePresenter? {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.context(applicationContext)
        pbAL.visibility = View.GONE
        // Tinted white while idle; loginCorrecto switches it to the primary color.
        pbAL.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        setCursorPointerColor(emailAL, resources.getColor(R.color.colorPrimary))
        setCursorPointerColor(passwordAL, resources.getColor(R.color.colorPrimary))
        // The button is disabled before the call so repeated taps can't start several logins; only
        // hideProgress enables it again.
        btLoginAL.setOnClickListener {
            btLoginAL.isEnabled = false
            val email = emailAL.text.toString()
            val pass = passwordAL.text.toString()
            mPresenter.login(email, pass)
        }
    }

    override fun showProgress() {
        btLoginAL.isEnabled = false
        pbAL.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        btLoginAL.isEnabled = true
        pbAL.visibility = View.GONE
    }

    override fun loginCorrecto() {
        pbAL.indeterminateDrawable.setColorFilter(resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        Toast.makeText(this, "login", Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes login from the back stack, so Back from MainActivity doesn't return here.
        finish()
    }

    override fun loginIncorrecto(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(title: String, message: String) {
    }

    // Tints the text selection handle by reaching into TextView internals via reflection
    private fun setCursorPointerColor(view: EditText, @ColorInt color: Int) {
        // Each step reads a private platform field; if any lookup or cast fails, the exception is
        // swallowed and the handle keeps its default look.
        try {
            val fCursorDrawableRes = TextView::class.java
                    .getDeclaredField("mTextSelectHandleRes")
            fCursorDrawableRes.isAccessible = true
            // The field holds a drawable resource id, which is loaded below and tinted before
            // being set on the editor.
            val mCursorDrawableRes = fCursorDrawableRes.getInt(view)

            val fEditor = TextView::class.java.getDeclaredField("mEditor")
            fEditor.isAccessible = true

            val editor = fEditor.get(view)

            val drawable = ContextCompat.getDrawable(view.context, mCursorDrawableRes)
            drawable!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)

            val fCursorDrawable = editor.javaClass.getDeclaredField("mSelectHandleCenter")
            fCursorDrawable.isAccessible = true
            fCursorDrawable.set(editor, drawable)
        } catch (ignored: Exception) {
        }

    }

    override fun onBackPressed() {

    }
}
