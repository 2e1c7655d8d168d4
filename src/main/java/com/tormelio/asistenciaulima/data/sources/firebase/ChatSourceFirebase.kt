/*
 * Wraps the chat node of the Realtime Database. Chats are filtered by the signed-in user's role,
 * each chat keeps its messages in a chat child list, and a time field records the last send.
 * getChat keeps emitting on every change, while getChatOneTime emits one snapshot. getNewChat
 * streams child events from one chat's message list.
 */
package com.tormelio.asistenciaulima.data.sources.firebase

import com.tormelio.asistenciaulima.domain.model.Chat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseChildEvent
import com.kelvinapps.rxfirebase.RxFirebaseDatabase

import java.util.Date

import javax.inject.Inject

import rx.Observable

class ChatSourceFirebase @Inject constructor(private val firebaseDatabase: FirebaseDatabase) {

    fun getChat(type: String): Observable<DataSnapshot> {

        // Only the exact string Alumno matches chats by alumno; anything else matches by profesor.
        val query = if (type == "Alumno") {
            firebaseDatabase.reference.child("chat").orderByChild("alumno").equalTo(FirebaseAuth.getInstance().uid)
        } else {
            firebaseDatabase.reference.child("chat").orderByChild("profesor").equalTo(FirebaseAuth.getInstance().uid)
        }
        return RxFirebaseDatabase.observeValueEvent(query)
    }

    fun getChatOneTime(type: String): Observable<DataSnapshot> {

        val query = if (type == "Alumno") {
            firebaseDatabase.reference.child("chat").orderByChild("alumno").equalTo(FirebaseAuth.getInstance().uid)
        } else {
            firebaseDatabase.reference.child("chat").orderByChild("profesor").equalTo(FirebaseAuth.getInstance().uid)
        }
        return RxFirebaseDatabase.observeSingleValueEvent(query)
    }

    fun getNewChat(idChat: String): Observable<RxFirebaseChildEvent<DataSnapshot>> {
        // Emits one event per added, changed, moved or removed message rather than whole
        // snapshots.
        return RxFirebaseDatabase.observeChildEvent(firebaseDatabase.reference.child("chat").child(idChat).child("chat"))
    }

    fun sentMessage(idChat: String, message: String) {
        // push().key only generates a unique, time-ordered id locally; the next line writes the
        // message under it.
        val key = firebaseDatabase.reference.child("chat").child(idChat).child("chat").push().key
        firebaseDatabase.reference.child("chat").child(idChat).child("chat").child(key!!).setValue(message)
        // This is a separate write from the message, stored as epoch milliseconds.
        firebaseDatabase.reference.child("chat").child(idChat).child("time").setValue(Date().time)
    }

    fun createChat(chat: Chat, callback: (Boolean) -> Unit) {
        val key = firebaseDatabase.reference.child("chat").push().key
        firebaseDatabase.reference.child("chat").child(key!!).setValue(chat)
                .addOnSuccessListener { callback(true) }
                .addOnFailureListener { callback(false) }
    }

    /**
     * As in deleteAsesorias, the callback fires once per chat, and a null id throws.
     */
    fun deleteChats(chatList: List<Chat>, callback: (Boolean) -> Unit) {
        for (chat in chatList) {
            firebaseDatabase
                    .reference
                    .child("chat")
                    .child(chat.id!!)
                    .setValue(null)
                    .addOnSuccessListener { callback(true) }
                    .addOnFailureListener { callback(false) }
        }
    }
}
