/*
 * Display callbacks a presenter drives: toggling a progress indicator and showing titled messages.
 */
package com.tormelio.asistenciaulima.presentation

interface BaseView {

    fun showProgress()

    fun hideProgress()

    fun showMessage(title: String, message: String)

}
