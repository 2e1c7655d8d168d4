/*
 * Pairs an alumno with a profesor, a nullable list of chat strings and a time; implements
 * java.io.Serializable.
 */
package com.tormelio.asistenciaulima.domain.model

import java.io.Serializable

data class Chat(
    val alumno: String = "",
    val profesor: String = "",
    val chat: ArrayList<String>? = arrayListOf(),
    val time: Long =0,
    var nameAlumno:String = "",
    var nameProfesor:String = "",
    val id:String? = "",
    val imageUrl : String? = null
):Serializable
