package com.tormelio.asistenciaulima.presentation.presenters

import com.tormelio.asistenciaulima.domain.usecases.GetChatListUseCase
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.BaseView
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ChatActivityPresenter @Inject constructor(
        var view: ChatActivityPresenter.View,
        private val useCase:GetChatListUseCase):BasePresenter {

    interface View: BaseView {
        fun addChat(mensaje: String?)
        fun setNameTextView(name: String)
    }
    private  val cs= CompositeSubscription()


    /**
     * Each call adds one more subscription to cs. They are released together only by clear in
     * onDestroy, which leaves cs usable afterwards. An error ends the stream and the messages shown
     * stay.
     */
    fun getNewChat(idChat:String){
        cs.add(useCase.getNewChat(idChat).subscribe({
            view.addChat(it)
        }, {}))

    }
    fun sentMessage(idChat: String, message: String) {
        useCase.sentMessage(idChat,message)
    }


    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {
        cs.clear()
    }

}
