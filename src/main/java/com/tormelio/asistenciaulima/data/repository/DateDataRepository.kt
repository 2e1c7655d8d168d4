/*
 * Implements DateRepository by handing the caller's callback to DateSourceFirebase, which delivers
 * the list of Long values; nothing is stored or transformed here.
 */
package com.tormelio.asistenciaulima.data.repository

import com.tormelio.asistenciaulima.data.sources.firebase.DateSourceFirebase
import com.tormelio.asistenciaulima.domain.repository.DateRepository
import javax.inject.Inject

/**
 * @description Implementacion de los metodos relacionados a las fechas
 */
class DateDataRepository @Inject constructor(private val source: DateSourceFirebase) : DateRepository {

    override fun getDates(callback: (dataList: List<Long>) -> Unit) {
        source.getDates(callback)
    }

}
