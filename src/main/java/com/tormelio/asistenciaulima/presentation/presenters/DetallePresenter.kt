/*
 * A presenter with an empty View contract and no-op lifecycle callbacks; it holds no state and is
 * injected without arguments.
 */
package com.tormelio.asistenciaulima.presentation.presenters

import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.BaseView

import javax.inject.Inject

class DetallePresenter @Inject constructor(): BasePresenter{



    interface View: BaseView{
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }
}
