/*
 * Gives each screen fragment its layout from getLayout and forwards resume, pause and destroy to
 * its presenter, always after the framework's own callback has run.
 */
package com.tormelio.asistenciaulima.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.android.support.DaggerFragment

/**
 * Inflates the fragment's layout and hands the lifecycle to its presenter, when it has one.
 */
abstract class BaseFragment : DaggerFragment() {

    abstract fun getLayout(): Int

    abstract fun getPresenter(): BasePresenter?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here would give the view a parent twice.
        return inflater.inflate(getLayout(), container, false)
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
