/*
 * Shows the splash layout for one second, then opens LoginActivity when Firebase has no signed-in
 * user and MainActivity otherwise.
 */
package com.tormelio.asistenciaulima.presentation.views

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.presentation.BaseActivity
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.google.firebase.auth.FirebaseAuth

class SplashActivity : BaseActivity() {
    override fun getLayout(): Int {
        return layout
    }

    override fun getPresenter(): BasePresenter? {
        return presenter
    }

    /**
     * Stays null, so getPresenter reports no presenter.
     */
    private var presenter: BasePresenter? = null
    private val layout = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scheduleSplashScreen()
    }

    private fun scheduleSplashScreen() {
        val splashScreenDuration: Long = 1000
        // A Handler made here binds to the main thread's looper, so the delayed block runs on the
        // UI thread about 1000 ms later.
        Handler().postDelayed({
            val mAuth = FirebaseAuth.getInstance()
            val currentUser = mAuth.currentUser
            // The chosen Intent is assigned to the activity's own intent property before being
            // started.
            intent = if (currentUser == null) {
                Intent(this, LoginActivity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
            startActivity(intent)
            // Back from the next screen must not return to a splash that no longer routes.
            finish()
        }, splashScreenDuration)
    }
}
