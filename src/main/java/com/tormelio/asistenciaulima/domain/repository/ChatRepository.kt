/*
 * Data-access contract for chats: two Observable chat-list queries by type, a String stream per
 * chat id, message sending, and create and delete that report a Boolean through callbacks.
 */
package com.tormelio.asistenciaulima.domain.repository

import com.tormelio.asistenciaulima.domain.model.Chat
import rx.Observable

interface ChatRepository {

    fun getChat(type: String): Observable<List<Chat>>
    fun getChatOneTime(type: String): Observable<List<Chat>>
    fun getNewChat(idChat: String): Observable<String>
    fun sentMessage(idChat: String, message: String)

    fun createChat(chat : Chat, callback: (Boolean) -> Unit)

    fun deleteChats(chatList: List<Chat>, callback: (Boolean) -> Unit)
}
