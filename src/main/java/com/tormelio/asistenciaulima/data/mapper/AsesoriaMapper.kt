/*
 * Converts a snapshot whose children are single records into Asesoria objects, one per child and
 * in snapshot order. Missing or null text fields become empty strings.
 */
package com.tormelio.asistenciaulima.data.mapper

import com.tormelio.asistenciaulima.domain.model.Asesoria
import com.google.firebase.database.DataSnapshot

object AsesoriaMapper {

    fun transformList(data: DataSnapshot) : List<Asesoria> {
        return data.children.map { transform(it) }
    }

    private fun transform(data: DataSnapshot) : Asesoria {
        val day = data.child("dia").getValue(String::class.java)?: ""
        val horaFin = data.child("horaFin").getValue(String::class.java)?: ""
        val horaInicio = data.child("horaInicio").getValue(String::class.java)?: ""
        val lugar = data.child("lugar").getValue(String::class.java)?: ""
        // A missing dayOfWeek yields 0, so it reads the same as a stored 0.
        val infoDay = data.child("dayOfWeek").getValue(Int::class.java)?: 0
        return Asesoria(day, horaFin, horaInicio, lugar, infoDay)
    }
}
