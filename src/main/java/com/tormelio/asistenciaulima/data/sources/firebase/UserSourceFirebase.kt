/*
 * Reads a user's profile from user/uid, either whole or just its type child, each as a one-time Rx
 * emission.
 */
package com.tormelio.asistenciaulima.data.sources.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase

import javax.inject.Inject

import rx.Observable

class UserSourceFirebase @Inject constructor(private val firebaseDatabase: FirebaseDatabase) {

    fun getUserType(uid: String): Observable<DataSnapshot> {
        // Fetches only the type child, so the snapshot's value is that field alone.
        return RxFirebaseDatabase.observeSingleValueEvent(firebaseDatabase.reference.child("user").child(uid).child("type"))
    }

    fun getUser(uid: String): Observable<DataSnapshot> {
        return RxFirebaseDatabase.observeSingleValueEvent(firebaseDatabase.reference.child("user").child(uid))
    }

}
