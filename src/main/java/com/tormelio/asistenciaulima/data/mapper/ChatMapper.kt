/*
 * Turns a snapshot whose children are chat records into Chat objects, one per child and in the
 * same order. Each record's key becomes the chat id, and missing fields default to empty strings
 * or 0. The entries under "chat" are flattened into a list of strings.
 */
package com.tormelio.asistenciaulima.data.mapper

import com.tormelio.asistenciaulima.domain.model.Chat
import com.google.firebase.database.DataSnapshot

object ChatMapper {

    fun transformList(data: DataSnapshot) : List<Chat> {
        return data.children.map { transform(it) }
    }

    private fun transform(data: DataSnapshot) : Chat {
        val alumnoId = data.child("alumno").getValue(String::class.java)?: ""
        val profesorId = data.child("profesor").getValue(String::class.java)?: ""
        val nameProfesor = data.child("nameProfesor").getValue(String::class.java)?: ""
        val nameAlumno = data.child("nameAlumno").getValue(String::class.java)?: ""
        val time = data.child("time").getValue(Long::class.java)?: 0
        val id= data.key?: ""
        val chats = arrayListOf<String>()
        data.child("chat").children.forEach{
            // Each message value is turned into text in child order, and a null value becomes the
            // text "null".
            chats.add(""+it.value)
        }
        val url = data.child("imageUrl").getValue(String::class.java)?: ""
        return Chat(alumnoId, profesorId, chats, time, nameAlumno, nameProfesor, id, url )
    }
}
