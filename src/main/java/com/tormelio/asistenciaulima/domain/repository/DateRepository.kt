/*
 * Contract that delivers a list of Long values through a callback rather than an Observable.
 */
package com.tormelio.asistenciaulima.domain.repository

interface DateRepository {
    fun getDates(callback: (List<Long>) -> Unit)
}
