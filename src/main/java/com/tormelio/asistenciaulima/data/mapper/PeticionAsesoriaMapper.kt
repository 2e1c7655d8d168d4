/*
 * Builds PeticionAsesoria objects from a snapshot whose children are request records, one per
 * child and in order. Each record's key becomes the request id, missing text fields become empty
 * strings and a missing horaEpoch becomes 0. The estado text is also reduced to a numeric code:
 * "ENVIADO" gives 1, while a missing estado becomes "" and then 4. The archivos children become
 * Documento entries, passed along with the rest.
 */
package com.tormelio.asistenciaulima.data.mapper

import com.tormelio.asistenciaulima.domain.model.Documento
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.google.firebase.database.DataSnapshot

object PeticionAsesoriaMapper {

    fun transformList(data: DataSnapshot) : List<PeticionAsesoria> {
        return data.children.map { transform(it) }
    }

    private fun transform(data: DataSnapshot) : PeticionAsesoria {
        val alumnoId = data.child("alumno").getValue(String::class.java)?: ""
        val day = data.child("dia").getValue(String::class.java)?: ""
        val status = data.child("estado").getValue(String::class.java)?: ""
        val hora = data.child("hora").getValue(String::class.java)?: ""
        val lugar = data.child("lugar").getValue(String::class.java)?: ""
        val nameAlumno = data.child("nameAlumno").getValue(String::class.java)?: ""
        val nameProfesor = data.child("nameProfesor").getValue(String::class.java)?: ""
        val profesorid = data.child("profesor").getValue(String::class.java)?: ""
        val tema = data.child("tema").getValue(String::class.java)?: ""
        val time = data.child("horaEpoch").getValue(Long::class.java)?: 0
        val idAsesoria = data.key?: ""
        // Numeric code for the request state; unknown states map to 4
        val statusCode = when(status){
            "ACEPTADO" -> 0
            "ENVIADO" -> 1
            "RECHAZADO" -> 2
            "TERMINADO" -> 3
            else -> 4
        }
        // Attachments keep their child order, and a record without an archivos node gets an empty
        // list. Any missing file field becomes an empty string.
        val archivos = mutableListOf<Documento>()
        data.child("archivos").children.forEach {
            val name = it.child("name_archivo").getValue(String::class.java)?: ""
            val size = it.child("size_archivo").getValue(String::class.java)?: ""
            val tipo = it.child("tipo_archivo").getValue(String::class.java)?: ""
            val url = it.child("url_archivo").getValue(String::class.java)?: ""
            archivos.add(Documento(name, size, tipo, url))
        }
        val url = data.child("imageUrl").getValue(String::class.java)?: ""


        // The arguments go in a different order from the reads above, so any change to the
        // constructor must be matched here by position.
        return PeticionAsesoria(day, hora, lugar, alumnoId, profesorid, nameAlumno, nameProfesor, tema, status, time, idAsesoria, statusCode, url,archivos  )
    }
}
