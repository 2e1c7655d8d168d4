/*
 * Loads the chat list for the user type saved in default shared preferences and deletes chosen
 * chats, reporting both to a View. setContext must be called before getChats, since getChats reads
 * preferences through mContext. The load subscription is held in cs, which onDestroy clears.
 */
package com.tormelio.asistenciaulima.presentation.presenters

import android.content.Context
import android.preference.PreferenceManager

import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.domain.usecases.GetChatListUseCase
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.BaseView

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class ChatPresenter @Inject constructor(var view: ChatPresenter.View,
										private val useCase: GetChatListUseCase): BasePresenter {

	private lateinit var mContext: Context
	private var cs: CompositeSubscription = CompositeSubscription()

	// Number of chats whose deletion has been confirmed so far
	private var contador : Int = 0

	interface View: BaseView{
		fun hideCargando()
		fun limpiarCampo()
		fun mostrarMenu()
		fun mostrarChat(listachat: List<Chat>)
	}

	fun setContext(context: Context){
		mContext = context
	}

	fun getChats() {
		view.showProgress()

		val sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext)

		// Falls back to an empty string when the key is missing; LoginPresenter stores this key
		// after a successful sign-in.
		val typeUser = sharedPref.getString("userType","")

		view.showProgress()
		cs.add(useCase.getChats(typeUser)
				.subscribe({
					view.hideProgress()
					view.mostrarChat(it)
				},{
					// A failed load ends the progress and shows the error card, as an empty list does.
					view.hideProgress()
					view.mostrarChat(listOf())
				}))
	}

	fun eliminarChats(chatList: List<Chat>) {
		// Each call of this callback adds one; with three chats, the third call makes contador 3,
		// which ends the batch and resets it to 0 for the next one.
		useCase.deleteChats(chatList){
			contador++
			if(contador == chatList.size){
				view.hideCargando()
				contador = 0
				view.mostrarMenu()
			}
		}
	}

	private fun clearSubscriptions() {
		cs.clear()
	}

	override fun onResume() {
	}

	override fun onPause() {
	}

	override fun onDestroy() {
		// Unsubscribes a load still in flight so its callbacks no longer reach the view.
		clearSubscriptions()
	}
}
