/*
 * Lifecycle contract for presenters plus a shared helper that turns a throwable into user-facing
 * text.
 */
package com.tormelio.asistenciaulima.presentation

import java.io.IOException

interface BasePresenter {

    fun onResume()

    fun onPause()

    fun onDestroy()

    /**
     * Logs the stack trace first; an IOException yields a connection-failure message, anything
     * else a generic one.
     */
    fun Throwable.message(): String {
        printStackTrace()
        return when (this) {
            is IOException -> "No se ha podido conectar con el servidor. Comprueba tu conexión a Internet y vuelve a intentarlo."
            else -> "Ha ocurrido un error"
        }
    }

}
