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
    }

    override fun onBackPressed() {}
}
