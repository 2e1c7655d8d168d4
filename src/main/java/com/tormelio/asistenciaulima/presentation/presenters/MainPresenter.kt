/*
 * Switches the main screen between two fragments by navigation item id and creates a chat between
 * the signed-in student and a teacher looked up by id. createChat chains reads: the teacher, then
 * the current user, then the current user's chats, each started only after the previous one emits,
 * and it creates a chat only when none already has that teacher. All these reads share one error
 * handler. idSelected remembers the shown item. Subscriptions go into cs, which onDestroy clears.
 */
package com.tormelio.asistenciaulima.presentation.presenters

import android.support.v4.app.Fragment

import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.domain.usecases.GetChatListUseCase
import com.tormelio.asistenciaulima.domain.usecases.GetUserUseCase
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.views.AsesoriasFragment
import com.tormelio.asistenciaulima.presentation.views.ChatFragment
import com.google.firebase.auth.FirebaseAuth

import java.util.Date

import javax.inject.Inject

import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class MainPresenter @Inject constructor(var view: MainPresenter.View,private val useCase: GetChatListUseCase,private val userUseCase: GetUserUseCase): BasePresenter{

    /**
     * -1 matches no item id, so the first call of prepareToShow always passes the change check.
     */
    var idSelected = -1

    private val cs = CompositeSubscription()

    interface View{
        fun showFragmentView(fragment: Fragment)
        fun showProgress()
        fun hideProgress()
        fun showMessage(msg: String)
    }

    /**
     * Calling with the id already shown does nothing, so tapping Chat twice builds ChatFragment
     * once. An id outside both branches shows nothing but still becomes idSelected. Always returns
     * true.
     */
    fun prepareToShow(itemId:Int):Boolean{
        if (idSelected!=itemId){
            when(itemId){

                R.id.asesorias->{
                    view.showFragmentView(AsesoriasFragment())
                }

                R.id.chat->{
                    view.showFragmentView(ChatFragment())
                }

            }
            idSelected = itemId
        }
        return true
    }

    fun createChat(idProfesor: String){

        // A failed lookup or query ends the progress with the same message as a failed create.
        val onError: (Throwable) -> Unit = {
            view.hideProgress()
            view.showMessage("Error")
        }
        view.showProgress()
        cs.add(userUseCase.getUser(idProfesor)
                .subscribeOn(Schedulers.io())
                .subscribe({profesor->
                    val idAlumno = FirebaseAuth.getInstance().uid!!

                    cs.add(userUseCase.getUser(idAlumno)
                            .subscribeOn(Schedulers.io())
                            .subscribe({alumno->
                        if(profesor.exist && profesor.type == "Profesor"){
                            cs.add(useCase.getChatsOneTime("Alumno")
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({
                                        // Any chat whose profesor equals the looked-up teacher's
                                        // id blocks creation; the scan does not stop at the first
                                        // match.
                                        var exist = false
                                        for (chat in it){
                                            if(chat.profesor == profesor.id){
                                                exist = true
                                            }
                                        }
                                        if(!exist){
                                            // The chat holds the student id, teacher id, an empty
                                            // list, the current time in milliseconds, both names,
                                            // null and the teacher's image URL.
                                            val chat = Chat(alumno.id,idProfesor, ArrayList(),Date().time,alumno.name,profesor.name,null,profesor.imageUrl)

                                            // The Boolean result picks the message; this callback
                                            // is not tracked by cs.
                                            useCase.createChat(chat){
                                                if (it){
                                                    view.hideProgress()
                                                    view.showMessage("Se agrego")
                                                }else{
                                                    view.hideProgress()
                                                    view.showMessage("Error")
                                                }
                                            }

                                        }else{
                                            view.hideProgress()
                                            view.showMessage("El profesor ya lo tienes agregado")
                                        }
                                    }, onError))
                        }else{
                            view.hideProgress()
                            view.showMessage("No existe el profesor")
                        }
                    }, onError))
                }, onError))



    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        cs.clear()
    }

}
