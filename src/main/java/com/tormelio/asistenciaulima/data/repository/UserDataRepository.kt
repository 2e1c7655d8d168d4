/*
 * Reads user records from UserSourceFirebase and turns snapshots into domain values: the user type
 * as a string, or a full User built field by field from child nodes.
 */
package com.tormelio.asistenciaulima.data.repository

import com.tormelio.asistenciaulima.data.sources.firebase.UserSourceFirebase
import com.tormelio.asistenciaulima.domain.model.User
import com.tormelio.asistenciaulima.domain.repository.UserRepository
import rx.Observable
import javax.inject.Inject

/**
 * @description implementacion de los metodos relacionados al usuario
 */
class UserDataRepository @Inject constructor(private val source: UserSourceFirebase) : UserRepository {

    override fun getUserType(uid: String): Observable<String> {
        return source.getUserType(uid)
                .map { it.value.toString() }
    }

    override fun getUser(uid: String): Observable<User> {
        return source.getUser(uid)
                .map { dataSnapshot ->
                    val id: String = dataSnapshot.key ?: ""
                    // Missing or null children fall back to empty strings, so User never receives
                    // null for name, type or imageUrl.
                    val name: String = dataSnapshot.child("name").getValue(String::class.java) ?: ""
                    val type: String = dataSnapshot.child("type").getValue(String::class.java) ?: ""
                    val imageUrl: String = dataSnapshot.child("imageUrl").getValue(String::class.java) ?: ""
                    val user: User
                    // The fourth User argument records whether the snapshot exists; for an absent
                    // node the result is User("", "", key, false, "").
                    when {
                        dataSnapshot.exists() -> user = User(name, type, id, true, imageUrl)
                        else -> user = User(name, type, id, false, imageUrl)
                    }
                    user
                }
    }

}
