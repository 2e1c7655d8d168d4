/*
 * Use case over the injected ChatRepository that forwards chat operations and reorders the chats
 * by time, newest first, for both chat-list queries. The sort runs inside map, so each list the
 * repository emits is sorted again on its own.
 */
package com.tormelio.asistenciaulima.domain.usecases

import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.domain.repository.ChatRepository
import javax.inject.Inject
import rx.Observable

class GetChatListUseCase
@Inject constructor(private val rep: ChatRepository) {

    fun getChats(type: String): Observable<List<Chat>> {
        // sortedByDescending builds a new list and is stable, so chats with equal time keep their
        // repository order; for example, times 5, 9, 7 come out as 9, 7, 5.
        return rep.getChat(type).map { it.sortedByDescending { chat ->  chat.time} }
    }

    fun getChatsOneTime(type: String): Observable<List<Chat>> {
        return rep.getChatOneTime(type).map { it.sortedByDescending { chat ->  chat.time }}
    }

    fun getNewChat(idChat: String): Observable<String> {
        return rep.getNewChat(idChat)
    }

    // Nothing is returned and no callback is taken, so the caller gets no result from the send.
    fun sentMessage(idChat: String, message: String) {
       rep.sentMessage(idChat, message)
    }

    fun createChat(chat: Chat, callback: (Boolean) -> Unit) {
        return rep.createChat(chat) {
            callback(it)
        }
    }


    fun deleteChats(chatList: List<Chat>, callback: (Boolean) -> Unit) {
        return rep.deleteChats(chatList) {
            callback(it)
        }
    }
}
