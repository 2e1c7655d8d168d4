/*
 * Shows chat messages stored as strings of the form "senderUid-text", putting each message in the
 * sender layout or the receiver layout depending on whether the uid before the first hyphen is the
 * signed-in Firebase user's. Because getItemViewType returns the position, every row has its own
 * view type, so a holder is only recycled into the same position and a layout made visible once
 * stays correct for that row.
 */
package com.tormelio.asistenciaulima.presentation.adapters

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.tormelio.asistenciaulima.R
import com.google.firebase.auth.FirebaseAuth

class ChatActivityRecyclerAdapter(private val chatList: List<String>) : RecyclerView.Adapter<ChatActivityRecyclerAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return chatList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatActivityRecyclerAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_activity, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val view: View = viewHolder.itemView
        // A limit of 2 keeps later hyphens in the message: "abc-hola-que tal" gives ["abc",
        // "hola-que tal"]; without any hyphen the list has one element and the message ends up
        // blank.
        val text = chatList.get(position).split("-", limit = 2).toMutableList()
        val emisor = text[0]
        val currentUser = FirebaseAuth.getInstance().currentUser

        // If no user is signed in, the uid is null and never equals the sender, so the message
        // goes to the receiver layout.
        if (emisor == currentUser?.uid) {
            view.findViewById<LinearLayout>(R.id.lyEmisorICA).visibility = View.VISIBLE
            text.removeAt(0)
            view.findViewById<TextView>(R.id.tvEmisorICA).text = ""
            // Each remaining part is appended after a space; with the split limit there is at most
            // one, so the text becomes " " plus the message.
            for (i in text) {
                view.findViewById<TextView>(R.id.tvEmisorICA).text = view.findViewById<TextView>(R.id.tvEmisorICA).text.toString() + " " + i
            }
        } else {
            view.findViewById<LinearLayout>(R.id.lyReceptorICA).visibility = View.VISIBLE
            text.removeAt(0)
            view.findViewById<TextView>(R.id.tvReceptorICA).text = ""
            for (i in text) {
                view.findViewById<TextView>(R.id.tvReceptorICA).text = view.findViewById<TextView>(R.id.tvReceptorICA).text.toString() + " " + i
            }
        }
    }
}
