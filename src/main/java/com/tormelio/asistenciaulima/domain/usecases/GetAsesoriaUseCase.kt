/*
 * Use case that forwards asesoria calls to the injected AsesoriaRepository without changing them.
 * It returns the Observables exactly as the repository gives them, so subscription, threading and
 * errors stay with the caller.
 */
package com.tormelio.asistenciaulima.domain.usecases

import com.tormelio.asistenciaulima.domain.model.Asesoria
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.domain.repository.AsesoriaRepository
import javax.inject.Inject
import rx.Observable

class GetAsesoriaUseCase
@Inject constructor(private val rep: AsesoriaRepository) {

    fun getAsesorias(uid: String): Observable<List<Asesoria>> {
        return rep.getAsesorias(uid)
    }

    fun deleteAsesorias(asesoriasList: List<PeticionAsesoria>, callback: (Boolean) -> Unit) {
        // Wraps the caller's callback in a lambda that passes the Boolean straight through, and
        // the `return` yields Unit.
        return rep.deleteAsesorias(asesoriasList){
            callback(it)
        }
    }

    fun getPeticionesAsesoria(type: String): Observable<List<PeticionAsesoria>> {
        return rep.getPeticionesAsesoria(type)
    }
}
