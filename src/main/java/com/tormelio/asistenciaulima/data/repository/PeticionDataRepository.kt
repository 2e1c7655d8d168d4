/*
 * Bridges PeticionRepository to the Firebase petition source. Sending is forwarded with a
 * no-argument callback, and reading maps each emitted snapshot into a PeticionAsesoria list.
 */
package com.tormelio.asistenciaulima.data.repository

import com.tormelio.asistenciaulima.data.mapper.PeticionAsesoriaMapper
import com.tormelio.asistenciaulima.data.sources.firebase.PeticionSourceFirebase
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.domain.repository.PeticionRepository
import rx.Observable
import javax.inject.Inject

/**
 * @description Implementacion de los metodos relacionados a la peticion
 */
class PeticionDataRepository @Inject constructor(private val source: PeticionSourceFirebase) : PeticionRepository {

    /**
     * The callback takes no arguments, so no success flag reaches the caller through it.
     */
    override fun enviarPeticionAsesoria(peticion: PeticionAsesoria, callback: () -> Unit) {
        source.enviarPeticionAsesoria(peticion, callback)
    }

    override fun obtenerAsesorias(): Observable<List<PeticionAsesoria>> {
        return source.obtenerAsesorias()
                .map { PeticionAsesoriaMapper.transformList(it) }
    }
}
