/*
 * Loads the advisory requests for the user type stored in the default shared preferences, sorted
 * for display, and deletes a batch of requests while counting completions. setContext must run
 * before getAsesorias, because mContext is lateinit and reading it earlier throws. Load results
 * and failures both end in mostrarAsesorias, the failure case with an empty list.
 */
package com.tormelio.asistenciaulima.presentation.presenters

import android.content.Context
import android.preference.PreferenceManager
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.domain.usecases.GetAsesoriaUseCase
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.BaseView
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class AsesoriasPresenter @Inject constructor(
        var view: AsesoriasPresenter.View,
        private val useCase: GetAsesoriaUseCase
): BasePresenter {
    private lateinit var mContext:Context
    interface View:BaseView{
        fun mostrarAsesorias(list:List<PeticionAsesoria>)
        fun hideCargando()
        fun mostrarMenu()

    }
    /**
     * Counts delete callbacks within one eliminarAsesorias batch, and goes back to 0 once the
     * batch completes.
     */
    private var contador = 0
    private var cs= CompositeSubscription()

    fun setContext(context: Context){
        mContext=context
    }
    fun getAsesorias() {
        view.showProgress()
        val s = PreferenceManager.getDefaultSharedPreferences(mContext).getString("userType", "")
        view.showProgress()
        cs.add(useCase.getPeticionesAsesoria(s)
                .map {
                    val advicesList = mutableListOf<PeticionAsesoria>()
                    advicesList.addAll(it)
                    // Sorts ascending by estadoNumber, then by horaEpoch, so (1, 500) comes before
                    // (2, 100), and (1, 100) before (1, 500).
                    advicesList.sortedWith(compareBy({ it.estadoNumber }, { it.horaEpoch })).toMutableList()
                }
                .subscribe({
                    view.hideProgress()
                    this.view.mostrarAsesorias(it)
                }, {
                    // A failed load ends the progress and shows the error card, as an empty list does.
                    view.hideProgress()
                    this.view.mostrarAsesorias(listOf())
                })
        )

    }
    /**
     * Each callback increments contador; when it reaches the batch size, the loader is hidden and
     * the menu is shown.
     */
    fun eliminarAsesorias(chatList:List<PeticionAsesoria>){
        // Menu is shown again once every deletion has reported back
        useCase.deleteAsesorias(chatList) { result ->
            contador++
            if(contador==chatList.size){
                view.hideCargando()
                contador=0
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

    /**
     * Clearing cs unsubscribes any pending load so it no longer reaches the view.
     */
    override fun onDestroy() {
        clearSubscriptions()
    }
}
