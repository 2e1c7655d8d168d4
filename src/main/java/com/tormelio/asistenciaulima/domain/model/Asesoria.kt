/*
 * Holds a day, start and end times, a place and a weekday number; every field has a default.
 */
package com.tormelio.asistenciaulima.domain.model

data class Asesoria(
    val dia: String = "",
    val horaFin: String ="",
    var horaInicio: String ="",
    val lugar:String="",
    val dayOfWeek: Int =0
)
