/*
 * Lists documents as rows showing the name, the size in parentheses and an icon for the file type.
 * Taps and long presses on a row pass that document to the matching callback.
 */
package com.tormelio.asistenciaulima.presentation.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.domain.model.Documento

class DetalleActivityRecyclerAdapter(
        private val documentoList: List<Documento>, private val callOnClickPress: ((Documento) -> Unit),
         private val callBackLongPress:( (Documento) -> Unit)) : RecyclerView.Adapter<DetalleActivityRecyclerAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return documentoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_informacion,parent,false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        val documento = documentoList[position]

        val tvName = view.findViewById<TextView>(R.id.tvNameII)
        tvName.text = documento.name_archivo

        val tvSize = view.findViewById<TextView>(R.id.tvSizeII)
        // A size_archivo of "2 MB" is shown as "( 2 MB )".
        tvSize.text = "( " + documento.size_archivo + " )"

        // Only the listed extensions set an icon, matched exactly and case-sensitively. Any other
        // tipo_archivo, such as "JPG", leaves the ImageView as it was.
        when (documento.tipo_archivo) {
            "jpg","jpeg" -> view.findViewById<ImageView>(R.id.ivTypeII).setImageResource(R.mipmap.ic_jpg)
            "png" -> view.findViewById<ImageView>(R.id.ivTypeII).setImageResource(R.mipmap.ic_png)
            "txt" -> view.findViewById<ImageView>(R.id.ivTypeII).setImageResource(R.mipmap.ic_txt)
            "pdf" -> view.findViewById<ImageView>(R.id.ivTypeII).setImageResource(R.mipmap.ic_pdf)
            "doc", "docx" -> view.findViewById<ImageView>(R.id.ivTypeII).setImageResource(R.mipmap.ic_doc)
            "xls", "xlsx" -> view.findViewById<ImageView>(R.id.ivTypeII).setImageResource(R.mipmap.ic_xls)
            "ppt", "pptx" -> view.findViewById<ImageView>(R.id.ivTypeII).setImageResource(R.mipmap.ic_ppt)
        }

        // Each bind replaces the listeners, so they always hand over the document at this
        // position.
        view.findViewById<LinearLayout>(R.id.layoutII).setOnClickListener {
            callOnClickPress.invoke(documento)
        }

        view.findViewById<LinearLayout>(R.id.layoutII).setOnLongClickListener {
            callBackLongPress.invoke(documento)
            // Returning true consumes the long press, so callOnClickPress is not also invoked.
            true
        }

    }
    /*
    Each position gets its own id and view type
     */
    override fun getItemId(position: Int): Long {
        // RecyclerView only consults this id when stable ids are enabled. The id follows the
        // position, not the document.
        return position.toLong()
    }
    override fun getItemViewType(position: Int): Int {
        // Since the view type equals the position, a holder is only reused for the position that
        // created it, so each row keeps its own inflated view.
        return position
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
