/*
 * Shows advisory requests as cards, each with the other person's name, date and time, place and a
 * coloured status badge. The adapter keeps the full list and a filtered list, and counting and
 * binding read only the filtered list. The Filter builds a new list by matching teacher names
 * against the query, then swaps it in on the main thread and redraws every row. `callback`
 * receives true each time a row with data is bound, and false from publishResults when a filter
 * leaves nothing. Clicks and long presses on a card pass the view, the request and the stored user
 * type to the caller's lambdas.
 */
package com.tormelio.asistenciaulima.presentation.adapters

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.utils.glide.GlideApp

/**
 * chatList is the source for every filter pass, while chatListFiltered starts as whatever the
 * caller supplies, so what is first displayed need not match chatList until a filter runs.
 */
class AsesoriasRecyclerAdapter(private val chatList: List<PeticionAsesoria>,
                               private val activity: FragmentActivity,
                               private var chatListFiltered: List<PeticionAsesoria>,
                               private var callback: (found: Boolean) -> Unit,
                               private var callbackClick: (pView: View, pAsesoria: PeticionAsesoria, pUserType: String) -> Unit,
                               private var callbackOnLongPress: (pView: View, pAsesoria: PeticionAsesoria, pUserType: String) -> Unit) : RecyclerView.Adapter<AsesoriasRecyclerAdapter.ViewHolder>(), Filterable {
    override fun getItemCount(): Int {
        // Positions handed to onBindViewHolder therefore index chatListFiltered, never chatList.
        return chatListFiltered.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AsesoriasRecyclerAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_asesorias, parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val view: View = viewHolder.itemView
        if (chatListFiltered.isNotEmpty()) {
            // Fires on every bind, so the caller hears true once per row drawn and again after
            // each redraw.
            callback.invoke(true)

            val asesoria: PeticionAsesoria = chatListFiltered.get(position)
            val preferencias: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(view.context)
            // Read on every bind; if the key is absent the default is an empty string, which falls
            // into the else branch and shows the student name.
            val userType: String? = preferencias.getString("userType", "")

            // Only the "Alumno" branch loads an avatar; for other user types the ImageView keeps
            // whatever the layout or a reused holder left in it.
            if (userType == "Alumno") {
                view.findViewById<TextView>(R.id.teacherNameIA).text = asesoria.nameProfesor
                // Glide falls back to the avatar drawable on failure, caches both the source and
                // the circle-cropped result on disk, and crops the image to a circle.
                GlideApp.with(view.context)
                        .load(asesoria.imageUrl)
                        .error(R.drawable.avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .apply(RequestOptions.circleCropTransform())
                        .into(view.findViewById<ImageView>(R.id.avatarIA))
            } else {
                view.findViewById<TextView>(R.id.teacherNameIA).text = asesoria.nameAlumno
            }

            // For example, dia "Lunes" and hora "10:00" display as "Lunes - 10:00".
            view.findViewById<TextView>(R.id.fechaIA).text = asesoria.dia + " - " + asesoria.hora
            view.findViewById<TextView>(R.id.lugarIA).text = asesoria.lugar

            // RECHAZADO and TERMINADO share the same background; any other estado leaves the badge
            // text and colours as they were, including values from a reused holder.
            if (asesoria.estado == "ENVIADO") {
                view.findViewById<TextView>(R.id.estadoIA).text = view.resources.getText(R.string.estado_pendiente_de_aceptacion)
                view.findViewById<TextView>(R.id.estadoIA).setBackgroundResource(R.drawable.background_estado_pendiente)
                view.findViewById<TextView>(R.id.estadoIA).setTextColor(view.resources.getColor(R.color.black))
            } else if (asesoria.estado == "ACEPTADO") {
                view.findViewById<TextView>(R.id.estadoIA).text = view.resources.getText(R.string.estado_aceptado)
                view.findViewById<TextView>(R.id.estadoIA).setBackgroundResource(R.drawable.background_estado_aceptado)
                view.findViewById<TextView>(R.id.estadoIA).setTextColor(view.resources.getColor(R.color.white))
            } else if (asesoria.estado == "RECHAZADO") {
                view.findViewById<TextView>(R.id.estadoIA).text = view.resources.getText(R.string.estado_rechazado)
                view.findViewById<TextView>(R.id.estadoIA).setBackgroundResource(R.drawable.background_estado_terminado)
                view.findViewById<TextView>(R.id.estadoIA).setTextColor(view.resources.getColor(R.color.white))
            } else if (asesoria.estado == "TERMINADO") {
                view.findViewById<TextView>(R.id.estadoIA).text = view.resources.getText(R.string.estado_terminado)
                view.findViewById<TextView>(R.id.estadoIA).setBackgroundResource(R.drawable.background_estado_terminado)
                view.findViewById<TextView>(R.id.estadoIA).setTextColor(view.resources.getColor(R.color.white))
            }

            // Listeners are set again on every bind so that the captured asesoria and userType
            // belong to the row now at this position.
            view.findViewById<CardView>(R.id.cardViewIA).setOnClickListener{
                callbackClick.invoke(it, asesoria, userType!!)
            }

            view.findViewById<CardView>(R.id.cardViewIA).setOnLongClickListener{
                callbackOnLongPress(it, asesoria, userType!!)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        } else {
            callback.invoke(false)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString: String = charSequence.toString()
                val filtered: List<PeticionAsesoria>
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    // Filter runs performFiltering off the main thread, so chatListFiltered is set
                    // only in publishResults.
                    filtered = chatList
                } else {
                    val filteredList : MutableList<PeticionAsesoria> = ArrayList()
                    for (row in chatList) {
                        // Matching is a case-insensitive substring test on nameProfesor only;
                        // "ana" matches "Mariana", while place, date and student name are not
                        // searched.
                        if (row.nameProfesor!!.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row)
                        }
                    }
                    filtered = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // notifyDataSetChanged rebinds every visible row, so a non-empty result triggers
                // callback(true) again through onBindViewHolder.
                chatListFiltered = filterResults.values as List<PeticionAsesoria>
                // An empty result binds no rows, so false has to be reported here.
                if (chatListFiltered.isEmpty()) {
                    callback.invoke(false)
                }
                notifyDataSetChanged()
            }
        }
    }
}
