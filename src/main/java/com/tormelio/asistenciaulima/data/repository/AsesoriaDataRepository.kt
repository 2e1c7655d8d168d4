/*
 * Adapts the Firebase asesoria source to the domain AsesoriaRepository. Reads arrive as Rx
 * Observables of raw snapshots and are mapped into domain lists, while deletes pass straight
 * through with a success callback. No state is kept beyond the injected source.
 */
package com.tormelio.asistenciaulima.data.repository

import com.tormelio.asistenciaulima.data.mapper.AsesoriaMapper
import com.tormelio.asistenciaulima.data.mapper.PeticionAsesoriaMapper
import com.tormelio.asistenciaulima.data.sources.firebase.AsesoriaSourceFirebase
import com.tormelio.asistenciaulima.domain.model.Asesoria
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.domain.repository.AsesoriaRepository
import rx.Observable
import javax.inject.Inject

/**
 * @description Implementacion de los metodos relacionados a la asesoria
 */
class AsesoriaDataRepository @Inject constructor(private val source: AsesoriaSourceFirebase) : AsesoriaRepository {

    /**
     * AsesoriaMapper turns each snapshot the source emits into one list, so a source that keeps
     * emitting yields a new list for every update.
     */
    override fun getAsesorias(uid: String): Observable<List<Asesoria>> {
        return source.getAsesorias(uid)
                .map { dataSnapshot -> AsesoriaMapper.transformList(dataSnapshot) }
    }

    override fun deleteAsesorias(asesoriasList: List<PeticionAsesoria>,
                                 callback: (isSuccessful: Boolean) -> Unit) {

        source.deleteAsesorias(asesoriasList, callback)
    }

    override fun getPeticionesAsesoria(type: String): Observable<List<PeticionAsesoria>> {
        return source.getPeticion(type)
                .map { dataSnapshot -> PeticionAsesoriaMapper.transformList(dataSnapshot) }
    }

}
