/*
 * Holds a day, an hour and a place; horaEpoch has no default and must be given.
 */
package com.tormelio.asistenciaulima.domain.model

data class AsesoriaList(
    val dia: String = "",
    val hora: String ="",
    val lugar:String="",
    val horaEpoch:Long
)
