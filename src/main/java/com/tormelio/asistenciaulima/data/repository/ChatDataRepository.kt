/*
 * Exposes chat data from ChatSourceFirebase to the domain layer. Raw snapshots become Chat lists
 * through ChatMapper, and child events are reduced to plain strings. Sending, creating and
 * deleting are forwarded unchanged, with completion reported through the caller's callback.
 */
package com.tormelio.asistenciaulima.data.repository

import com.tormelio.asistenciaulima.data.mapper.ChatMapper
import com.tormelio.asistenciaulima.data.sources.firebase.ChatSourceFirebase
import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.domain.repository.ChatRepository
import com.kelvinapps.rxfirebase.RxFirebaseChildEvent
import rx.Observable
import javax.inject.Inject

/**
 *
 * @description Impelementacion de los metodos relacionados al chat
 */
class ChatDataRepository @Inject constructor(private val source: ChatSourceFirebase) : ChatRepository {

    override fun getChat(type: String): Observable<List<Chat>> {
        return source.getChat(type).map { ChatMapper.transformList(it) }
    }

    /**
     * Uses the same mapping as getChat; only the source call differs.
     */
    override fun getChatOneTime(type: String): Observable<List<Chat>> {
        return source.getChatOneTime(type).map { ChatMapper.transformList(it) }
    }

    override fun getNewChat(idChat: String): Observable<String> {
        // Only ADDED child events yield the string form of the new child's value. Changed, removed
        // or moved events emit null, so subscribers must accept null items.
        return source.getNewChat(idChat).map { child ->
            when (child.eventType) {
                RxFirebaseChildEvent.EventType.ADDED -> {
                    child.value.value.toString()
                }
                else -> null
            }
        }
    }

    override fun sentMessage(idChat: String, message: String) {
        source.sentMessage(idChat, message)
    }

    override fun createChat(chat: Chat, callback: (isSuccessful: Boolean) -> Unit) {
        source.createChat(chat, callback)
    }

    override fun deleteChats(chatList: List<Chat>, callback: (isSuccessful: Boolean) -> Unit) {
        source.deleteChats(chatList, callback)
    }

}
