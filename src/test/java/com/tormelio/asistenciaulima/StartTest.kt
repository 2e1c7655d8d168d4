/*
 * Checks where the splash screen routes after its one-second wait: to the login screen when signed
 * out, to MainActivity when signed in.
 */
package com.tormelio.asistenciaulima

import com.tormelio.asistenciaulima.presentation.views.LoginActivity
import com.tormelio.asistenciaulima.presentation.views.MainActivity
import com.tormelio.asistenciaulima.presentation.views.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartTest : AppTest() {

    private fun routed(): Any {
        val splash = start(SplashActivity::class.java)
        // Advances the main looper's clock by one second so the splash's delayed routing runs.
        // Without it no activity would have been started yet.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return next(splash)
    }

    @Test
    fun signedOutRoutesToLogin() {
        assertTrue(routed() is LoginActivity)
    }

    @Test
    fun signedInRoutesToMain() {
        signIn()
        assertTrue(routed() is MainActivity)
    }
}
