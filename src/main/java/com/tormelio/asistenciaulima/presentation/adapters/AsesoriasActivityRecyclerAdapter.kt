/*
 * Shows a fixed list of AsesoriaList entries as rows of day, hour and place, and passes the entry
 * of a long-pressed row to the caller's callback. Rows are read from the list by index, so the
 * list must not change without notifying the adapter.
 */
package com.tormelio.asistenciaulima.presentation.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.domain.model.AsesoriaList
import kotlinx.android.synthetic.main.item_asesorias_activity.view.*

class AsesoriasActivityRecyclerAdapter(private val asesoriasList: List<AsesoriaList>,
                                       val callBackLongPress: (AsesoriaList) -> Unit) : RecyclerView.Adapter<AsesoriasActivityRecyclerAdapter.ViewHolder>() {


    override fun getItemCount(): Int = asesoriasList.count()

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Each position gets its own view type, so a holder is only reused for the same position;
    // onCreateViewHolder ignores viewType.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_asesorias_activity, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView

        val asesoria = asesoriasList[position]

        view.tvDiaIAA.text = asesoria.dia
        view.tvHoraIAA.text = asesoria.hora
        view.tvLugarIAA.text = asesoria.lugar

        // Returning true consumes the long press, so no ordinary click follows it.
        view.layoutIAA.setOnLongClickListener {
            callBackLongPress(asesoria)
            return@setOnLongClickListener true
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
