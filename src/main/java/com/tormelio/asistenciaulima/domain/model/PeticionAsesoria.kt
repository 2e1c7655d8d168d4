/*
 * Holds one request record: day, hour, place, two participants with their names, a topic, a status
 * that starts as "Enviado", an epoch time and attached documents.
 */
package com.tormelio.asistenciaulima.domain.model

import java.io.Serializable

/**
 * horaEpoch and documentos have no defaults, so every construction must pass them; Java
 * serialization also needs Documento to be serializable.
 */
data class PeticionAsesoria(
    val dia: String = "",
    val hora: String = "",
    val lugar: String = "",
    val alumno: String = "",
    val profesor: String = "",
    var nameAlumno: String = "",
    var nameProfesor: String = "",
    var tema: String = "",
    var estado: String = "Enviado",
    var horaEpoch: Long,
    var id: String? = null,
    var estadoNumber: Int? = null,
    val imageUrl: String? = null,
    val documentos: List<Documento>
) : Serializable
