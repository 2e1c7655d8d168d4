/*
 * Contract for reading peticiones as an Observable list and for sending one, with completion
 * signalled by a no-argument callback.
 */
package com.tormelio.asistenciaulima.domain.repository

import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import rx.Observable

interface PeticionRepository {
    fun obtenerAsesorias(): Observable<List<PeticionAsesoria>>

    fun enviarPeticionAsesoria(peticion: PeticionAsesoria, callback: () -> Unit)
}
