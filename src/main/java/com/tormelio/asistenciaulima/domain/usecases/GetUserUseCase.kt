/*
 * Use case that returns the injected UserRepository's Observables for a uid unchanged, adding no
 * mapping, caching or error handling.
 */
package com.tormelio.asistenciaulima.domain.usecases

import com.tormelio.asistenciaulima.domain.model.User
import com.tormelio.asistenciaulima.domain.repository.UserRepository
import javax.inject.Inject
import rx.Observable

class GetUserUseCase
@Inject constructor(private val rep: UserRepository) {
    fun getUserType(uid: String): Observable<String> {
      return  rep.getUserType(uid)
    }

    fun getUser(uid: String): Observable<User> {
        return rep.getUser(uid)
    }
}
