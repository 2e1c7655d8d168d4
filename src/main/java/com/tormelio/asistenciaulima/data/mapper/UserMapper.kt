/*
 * Maps each child of a users snapshot to a User, using the child key as uid and defaulting name,
 * type and imageUrl to empty strings.
 */
package com.tormelio.asistenciaulima.data.mapper

import com.tormelio.asistenciaulima.domain.model.User
import com.google.firebase.database.DataSnapshot

object UserMapper {

    fun transformList(data: DataSnapshot) : List<User> {
        return data.children.map { transform(it) }
    }

    private fun transform(data: DataSnapshot) : User {
        val uid = data.key?: ""
        val name = data.child("name").getValue(String::class.java)?: ""
        val type = data.child("type").getValue(String::class.java)?: ""
        val imageUrl = data.child("imageUrl").getValue(String::class.java)?: ""
        // imageUrl is passed by name, so any User parameters it skips must have default values.
        return User(name, type, uid, imageUrl = imageUrl)
    }
}
