// Stand-in for RxFirebase (com.kelvinapps.rxfirebase, not served here): RxJava 1 observables over the
// Firebase stand-ins' listeners and tasks. Unsubscribing removes the listener; failures go to onError.
package com.kelvinapps.rxfirebase

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import rx.Emitter
import rx.Observable

class RxFirebaseChildEvent<T>(val key: String, val value: T, val eventType: EventType) {
    enum class EventType { ADDED, CHANGED, MOVED, REMOVED }
}

object RxFirebaseDatabase {
    /** The data now, then again after every change; never completes. */
    @JvmStatic fun observeValueEvent(query: Query): Observable<DataSnapshot> = Observable.create({ emitter ->
        val listener = query.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = emitter.onNext(snapshot)
        })
        emitter.setCancellation { query.removeEventListener(listener) }
    }, Emitter.BackpressureMode.BUFFER)

    /** The data once, then completes. */
    @JvmStatic fun observeSingleValueEvent(query: Query): Observable<DataSnapshot> = Observable.create({ emitter ->
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { emitter.onNext(snapshot); emitter.onCompleted() }
        }
        emitter.setCancellation { query.removeEventListener(listener) }
        query.addListenerForSingleValueEvent(listener)
    }, Emitter.BackpressureMode.BUFFER)

    /** ADDED for each existing child, then ADDED / CHANGED / REMOVED as children change; never completes. */
    @JvmStatic fun observeChildEvent(query: Query): Observable<RxFirebaseChildEvent<DataSnapshot>> = Observable.create({ emitter ->
        fun emit(snapshot: DataSnapshot, type: RxFirebaseChildEvent.EventType) =
                emitter.onNext(RxFirebaseChildEvent(snapshot.key!!, snapshot, type))
        val listener = query.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot) = emit(snapshot, RxFirebaseChildEvent.EventType.ADDED)
            override fun onChildChanged(snapshot: DataSnapshot) = emit(snapshot, RxFirebaseChildEvent.EventType.CHANGED)
            override fun onChildRemoved(snapshot: DataSnapshot) = emit(snapshot, RxFirebaseChildEvent.EventType.REMOVED)
        })
        emitter.setCancellation { query.removeEventListener(listener) }
    }, Emitter.BackpressureMode.BUFFER)
}

object RxFirebaseAuth {
    /** The sign-in's AuthResult then completes, or onError with the sign-in's exception. */
    @JvmStatic fun signInWithEmailAndPassword(auth: FirebaseAuth, email: String, password: String): Observable<AuthResult> =
            Observable.create({ emitter ->
                auth.signInWithEmailAndPassword(email, password)
                        .addOnSuccessListener { emitter.onNext(it); emitter.onCompleted() }
                        .addOnFailureListener { emitter.onError(it) }
            }, Emitter.BackpressureMode.BUFFER)
}
