/*
 * Reads and removes advice entries in the Realtime Database as Rx streams and callbacks.
 * getAsesorias listens under asesoria/uid, getPeticion listens to solicitudes filtered to the
 * signed-in user, and deleteAsesorias clears solicitudes nodes by id.
 */
package com.tormelio.asistenciaulima.data.sources.firebase

import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase

import javax.inject.Inject

import rx.Observable

class AsesoriaSourceFirebase @Inject constructor(private val firebaseDatabase: FirebaseDatabase) {
    fun getAsesorias(uid: String): Observable<DataSnapshot> {
        return RxFirebaseDatabase.observeValueEvent(firebaseDatabase.reference.child("asesoria").child(uid))
    }

    /**
     * The callback fires once per entry, so three entries give three calls and an empty list gives
     * none. Every id must be non-null, or the loop throws.
     */
    fun deleteAsesorias(asesoriasList: List<PeticionAsesoria>, callback: (Boolean) -> Unit) {
        for (asesoria in asesoriasList) {
            firebaseDatabase
                    .reference
                    .child("solicitudes")
                    .child(asesoria.id!!)
                    .setValue(null)
                    .addOnSuccessListener { callback(true) }
                    .addOnFailureListener { callback(false) }
        }
    }

    fun getPeticion(type: String): Observable<DataSnapshot> {
        // Only the exact string Alumno filters on the alumno field; any other type filters on
        // profesor.
        val query = if (type == "Alumno") {
            firebaseDatabase.reference.child("solicitudes").orderByChild("alumno").equalTo(FirebaseAuth.getInstance().uid)
        } else {
            firebaseDatabase.reference.child("solicitudes").orderByChild("profesor").equalTo(FirebaseAuth.getInstance().uid)
        }
        return RxFirebaseDatabase.observeValueEvent(query)
    }
}
