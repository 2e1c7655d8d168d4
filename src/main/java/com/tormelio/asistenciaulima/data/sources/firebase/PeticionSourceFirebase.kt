/*
 * Writes new advice requests to solicitudes and reads back the signed-in student's requests once.
 */
package com.tormelio.asistenciaulima.data.sources.firebase

import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase

import javax.inject.Inject

import rx.Observable

class PeticionSourceFirebase @Inject constructor(private val firebaseDatabase: FirebaseDatabase) {

    fun enviarPeticionAsesoria(peticion: PeticionAsesoria, callback: () -> Unit) {
        // The key comes from push(), so each request gets a new node. The callback runs only on a
        // successful write, never on failure.
        val key = firebaseDatabase.reference.child("solicitudes").push().key
        firebaseDatabase.reference.child("solicitudes").child(key!!).setValue(peticion)
                .addOnSuccessListener { callback() }
    }

    fun obtenerAsesorias(): Observable<DataSnapshot> {
        // This is a single read, unlike the live getPeticion stream, and it matches only entries
        // whose alumno equals the current uid.
        return RxFirebaseDatabase.observeSingleValueEvent(firebaseDatabase.reference.child("solicitudes").orderByChild("alumno")
                .equalTo(FirebaseAuth.getInstance().uid))
    }
}
