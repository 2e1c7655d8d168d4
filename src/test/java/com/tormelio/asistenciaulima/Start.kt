package com.tormelio.asistenciaulima

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.tormelio.asistenciaulima.presentation.views.LoginActivity
import com.tormelio.asistenciaulima.presentation.views.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start: Robolectric creates the App from the manifest and the launcher SplashActivity,
 * lets its 1 s pass and opens the screen it routes to, on the stand-ins' sample data in stubs/sample.
 * With -Dstart.email and -Dstart.password it first signs in on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        System.getProperty("firebase.data") ?: System.setProperty("firebase.data", "stubs/sample/data.json")
        System.getProperty("firebase.storage") ?: System.setProperty("firebase.storage", "stubs/sample/storage")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var screen = next(splash)
        val email = System.getProperty("start.email")
        if (email != null && screen is LoginActivity) {
            screen.findViewById<EditText>(R.id.emailAL).setText(email)
            screen.findViewById<EditText>(R.id.passwordAL).setText(System.getProperty("start.password", ""))
            screen.findViewById<View>(R.id.btLoginAL).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            screen = next(screen)
        }
        println("Screen: " + screen.javaClass.simpleName)
        val root = screen.window.decorView
        texts(root).forEach { println("  " + it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }

    /** Creates the activity that [from] started, as the system would. */
    private fun next(from: Activity): Activity {
        // The sign-in answers on RxJava's io thread: wait for it, as the device would.
        for (i in 1..100) {
            if (shadowOf(from).peekNextStartedActivity() != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
