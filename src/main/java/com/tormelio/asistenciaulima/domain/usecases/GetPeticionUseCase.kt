/*
 * Use case over PeticionRepository that forwards the sending of a peticion and sorts each emitted
 * peticion list by horaEpoch in ascending order.
 */
package com.tormelio.asistenciaulima.domain.usecases

import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.domain.repository.PeticionRepository
import javax.inject.Inject
import rx.Observable

class GetPeticionUseCase
@Inject constructor(private val rep: PeticionRepository) {

    fun enviarPeticionAsesoria(peticion: PeticionAsesoria, callback: () -> Unit) {
        return rep.enviarPeticionAsesoria(peticion){
            callback()
        }
    }

    fun obtenerAsesorias(): Observable<List<PeticionAsesoria>> {
        // sortedBy is ascending and stable, so horaEpoch values 30, 10, 20 are emitted as 10, 20,
        // 30.
        return rep.obtenerAsesorias().map { it.sortedBy { peticion ->  peticion.horaEpoch }}
    }
}
