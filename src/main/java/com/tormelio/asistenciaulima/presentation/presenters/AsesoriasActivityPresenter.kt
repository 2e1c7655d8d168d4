/*
 * Expands weekly advisory slots into dated, timed entries across a date range, and sends an
 * advisory request only when no request for the same teacher and time already exists. getAsesorias
 * waits for the date range from dateUseCase, then subscribes on the io scheduler to the weekly
 * slots and walks the range one day at a time, emitting one entry per matching slot. Both flows
 * add their subscriptions to cs, which onDestroy clears. Failures hide the loader and show a
 * generic message.
 */
package com.tormelio.asistenciaulima.presentation.presenters

import com.tormelio.asistenciaulima.domain.model.AsesoriaList
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.domain.usecases.GetAsesoriaUseCase
import com.tormelio.asistenciaulima.domain.usecases.GetDateUseCase
import com.tormelio.asistenciaulima.domain.usecases.GetPeticionUseCase
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.BaseView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class AsesoriasActivityPresenter @Inject constructor(
        var view: AsesoriasActivityPresenter.View,
        private val useCase:GetAsesoriaUseCase,
        private val dateUseCase:GetDateUseCase,
        private val peticionUseCase:GetPeticionUseCase):BasePresenter {

    /**
     * Callbacks the presenter drives; hideCargando ends the loading state on the error and request
     * paths.
     */
    interface View: BaseView {
        fun showAsesorias(list: List<AsesoriaList>)
        fun mostrarMensaje(mensaje:String)
        fun hideCargando()
    }

    var cs= CompositeSubscription()

    fun getAsesorias(uid:String){
        // fechas carries two epoch-millisecond values: index 0 is the range start and index 1
        // is the range end.
        dateUseCase.getDates { fechas->
            cs.add(useCase.getAsesorias(uid)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ listaAsesorias->
                        val listaAsesoriasNueva = ArrayList<AsesoriaList>()
                        val dia = Calendar.getInstance()
                        dia.time=Date(fechas.get(0))
                        // Start from today if the start date is already in the past
                        if(Date().time>dia.time.time) {
                            dia.time = Date(Date().time)
                        }
                        // Truncating to midnight lets the slot's millisecond offset be added to
                        // the day's start. A future start date is truncated too.
                        dia.set(Calendar.HOUR_OF_DAY, 0)
                        dia.set(Calendar.MINUTE, 0)
                        dia.set(Calendar.SECOND, 0)
                        dia.set(Calendar.MILLISECOND, 0)
                        val diaFin = Calendar.getInstance()
                        diaFin.time=Date(fechas.get(1))
                        // The end instant is exclusive: with a start of Monday 00:00 and an end of
                        // Wednesday 00:00, only Monday and Tuesday are visited.
                        while(dia.before(diaFin)){
                            listaAsesorias.forEach {
                                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so dayOfWeek
                                // must use the same numbering to match.
                                if(dia[Calendar.DAY_OF_WEEK] == it.dayOfWeek){
                                    // Start hour ("<hour> a.m" / "<hour> p.m") as a millisecond offset from midnight
                                    val time= it.horaInicio.split(" ")
                                    var epoch:Long =0
                                    // horaInicio needs a space-separated suffix, or time[1]
                                    // throws. 12 counts as 0, and any suffix other than "a.m" adds
                                    // 12 hours, so "3 p.m" becomes 15 * 3,600,000 = 54,000,000 ms
                                    // and "12 p.m" becomes noon.
                                    if(time[1]=="a.m")
                                        epoch = (time[0].toLong() % 12)*1000L*60*60
                                    else
                                        epoch = (time[0].toLong() % 12 + 12)*1000L*60*60
                                    // Calendar.MONTH is zero-based, hence the +1; a slot on 5
                                    // March 2024 gets the label "5/3/2024 (<dia>)" and its
                                    // timestamp is that midnight plus the hour offset.
                                    listaAsesoriasNueva.add(AsesoriaList("${dia[Calendar.DAY_OF_MONTH]}/${dia[Calendar.MONTH]+1}/${dia[Calendar.YEAR]} (${it.dia})","${it.horaInicio} - ${it.horaFin}", it.lugar,epoch+dia.timeInMillis))

                                }
                            }
                            // Moves by calendar day rather than a fixed 24 hours.
                            dia.add(Calendar.DAY_OF_MONTH,1)
                        }
                        // Entries are ordered by day, and within a day in the order the slots were
                        // returned.
                        view.showAsesorias(listaAsesoriasNueva)

                    }, {
                        view.hideCargando()
                        view.mostrarMensaje("Error")
                    }))
        }
    }

    /**
     * Fetches all existing requests first; a match on both profesor and horaEpoch blocks the send
     * and shows a message instead.
     */
    fun enviarPeticionAsesoria(peticion:PeticionAsesoria){
        cs.add(peticionUseCase.obtenerAsesorias().subscribe({
            // A request for the same teacher at the same time already exists
            var chocaPeticion =false
                                        it.forEach {
                                            if(it.profesor==peticion.profesor &&it.horaEpoch==peticion.horaEpoch){
                                                chocaPeticion = true
                                            }
                                        }
                                        if (!chocaPeticion) {

                                            // The loader is hidden only when the send callback
                                            // runs.
                                            peticionUseCase.enviarPeticionAsesoria(peticion) {
                                                view.hideCargando()
                                            }
                                        } else {
                                            view.hideCargando()
                                            view.mostrarMensaje("No puedes enviar otra asesoria para el mismo dia")
                                        }
                        }, {
                            view.hideCargando()
                            view.mostrarMensaje("Error")
                        }))
    }

    /**
     * clear unsubscribes everything added so far but keeps cs usable for new subscriptions.
     */
    private fun clearSubscriptions() {
        cs.clear()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {
        clearSubscriptions()
    }

}
