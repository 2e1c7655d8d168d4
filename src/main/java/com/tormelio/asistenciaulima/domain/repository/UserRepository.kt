/*
 * Contract that resolves a uid to a user type String or to a User, each as an Observable.
 */
package com.tormelio.asistenciaulima.domain.repository

import com.tormelio.asistenciaulima.domain.model.User
import rx.Observable

interface UserRepository {

    fun getUserType(uid: String): Observable<String>
    fun getUser(uid: String): Observable<User>
}
