/*
 * Data-access contract for asesorias: RxJava 1 Observables of asesorias by uid and of peticiones
 * by type, and a batch delete reporting a Boolean through a callback.
 */
package com.tormelio.asistenciaulima.domain.repository

import com.tormelio.asistenciaulima.domain.model.Asesoria
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import rx.Observable

interface AsesoriaRepository {

    fun getAsesorias(uid: String): Observable<List<Asesoria>>

    fun deleteAsesorias(asesoriasList: List<PeticionAsesoria>, callback: (Boolean) -> Unit)

    fun getPeticionesAsesoria(type: String): Observable<List<PeticionAsesoria>>
}
