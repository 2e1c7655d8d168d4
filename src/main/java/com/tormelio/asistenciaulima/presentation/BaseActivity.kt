package com.tormelio.asistenciaulima.presentation

import android.os.Bundle

import dagger.android.support.DaggerAppCompatActivity

/**
 * Sets the screen's layout and hands the lifecycle to its presenter, when it has one.
 */
abstract class BaseActivity : DaggerAppCompatActivity() {

    abstract fun getLayout(): Int

    abstract fun getPresenter(): BasePresenter?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
    }

    override fun onResume() {
        super.onResume()
        getPresenter()?.onResume()
    }

    override fun onPause() {
        super.onPause()
        getPresenter()?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.onDestroy()
    }

}
