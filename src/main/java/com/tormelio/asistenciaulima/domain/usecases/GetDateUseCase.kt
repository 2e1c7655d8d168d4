/*
 * Use case that hands the List<Long> from the injected DateRepository to the caller's callback
 * without sorting or filtering it.
 */
package com.tormelio.asistenciaulima.domain.usecases

import com.tormelio.asistenciaulima.domain.repository.DateRepository
import javax.inject.Inject

class GetDateUseCase
@Inject constructor(private val rep: DateRepository) {
    fun getDates(callback: (List<Long>) -> Unit) {
        rep.getDates {
            callback(it)
        }
    }
}
