package com.tormelio.asistenciaulima.presentation.views

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.tormelio.asistenciaulima.R
import kotlinx.android.synthetic.main.activity_cargando.*

class CargandoActivity: AppCompatActivity() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var fa: Activity
        // Set when the work ends before the loading screen started for it is created.
        private var cerrarAlCrear = false

        /**
         * Closes the loading screen. When none is showing, the one still starting closes as soon
         * as it is created.
         */
        fun cerrar() {
            if (this::fa.isInitialized && !fa.isFinishing) fa.finish() else cerrarAlCrear = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cargando)
        // Touches outside the window do not dismiss it; with back ignored below, only code can
        // close this screen.
        setFinishOnTouchOutside(false)
        pbAC.indeterminateDrawable.setColorFilter(resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        // Keeps this instance in the companion so it can be reached without a reference.
        fa = this
        if (cerrarAlCrear) {
            cerrarAlCrear = false
            finish()
        }
    }

    override fun onBackPressed() {}
}
