/*
 * Shows chats as cards and can filter them as the user types. The displayed name depends on the
 * "userType" value in the default shared preferences. The adapter keeps the full list for
 * searching and a separate list that it actually renders. The Filter swaps the rendered list for
 * chats whose nameProfesor contains the query and then redraws. The boolean callback tells the
 * host whether there is anything to show. Clicks and long presses on a card are passed up with the
 * view, the chat and the user type.
 */
package com.tormelio.asistenciaulima.presentation.adapters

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
import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.utils.glide.GlideApp

/**
 * chatList is the source the filter always searches. chatListFiltered is what getItemCount and
 * binding read, so it must start out as the list to display before any search.
 */
class ChatRecyclerAdapter(private val chatList: List<Chat>, private val activity: FragmentActivity, private var chatListFiltered: List<Chat>, private var callback: ((Boolean) -> Unit), private var callbackClick:( (View, Chat, String) -> Unit), private var callbackOnLongPress:( (View, Chat, String) -> Unit)) : RecyclerView.Adapter<ChatRecyclerAdapter.ViewHolder>(),
        Filterable {

    override fun getItemCount(): Int {
        return chatListFiltered.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatRecyclerAdapter.ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_chat,parent,false)
        )

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        if (!chatListFiltered.isEmpty()){
            // This fires on every bind, so the host hears true once for each row drawn, not once
            // per list.
            callback.invoke(true)

            val chat = chatListFiltered[position]

            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(view.context)
            // This is read again on each bind. A missing key yields "", which goes to the else
            // branch like any value other than "Alumno".
            val userType = sharedPreferences.getString("userType", "")

            // A student sees the teacher's name and avatar, loaded circle-cropped with
            // R.drawable.avatar on error. Any other user sees only the student's name, and the
            // avatar view is not touched.
            if (userType == "Alumno"){
                val nameIC = view.findViewById<TextView>(R.id.teacherNameIC)
                nameIC.text = chat.nameProfesor
                GlideApp.with(view.context)
                        .load(chat.imageUrl)
                        .error(R.drawable.avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .apply(RequestOptions.circleCropTransform())
                        .into(view.findViewById<ImageView>(R.id.avatarIC))
            }else{
                val nameIC = view.findViewById<TextView>(R.id.teacherNameIC)
                nameIC.text = chat.nameAlumno
            }



            // Stored messages carry a sender prefix. With alumno "a1" and last entry "a1-Hola",
            // the text becomes "Hola". An entry "p1-Hola" with profesor "p1" also becomes "Hola".
            // An empty chat list leaves the text empty. chat.chat must be non-null.
            var lastMessage = ""
            if (chat.chat!!.size > 0){
                lastMessage = chat.chat!![chat.chat!!.size - 1]
                lastMessage = lastMessage.replace(chat.alumno + "-", "")
            }
            lastMessage = lastMessage.replace(chat.profesor + "-", "")


            val lastMessageIC = view.findViewById<TextView>(R.id.lastMessageIC)
            lastMessageIC.text = lastMessage

            // The listeners are set again on every bind, so a recycled card reports the chat now
            // bound to it.
            view.findViewById<CardView>(R.id.cardViewIC).setOnClickListener {
                callbackClick.invoke(it, chat, userType!!)
            }

            view.findViewById<CardView>(R.id.cardViewIC).setOnLongClickListener{
                callbackOnLongPress.invoke(it, chat, userType!!)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }else{
            callback.invoke(false)
        }

    }

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val charSearch = constraint.toString()
                // This runs off the main thread, so the result stays local until publishResults
                // hands it to the rows.
                val filtered: List<Chat>
                // An empty query restores the full list. Otherwise a row matches by a
                // case-insensitive substring test on nameProfesor, so "ana" matches "Ana Ruiz".
                // Every row needs a non-null nameProfesor.
                if (charSearch.isEmpty()){
                    filtered = chatList
                }else{
                    val resultList = ArrayList<Chat>()
                    for (row in chatList){
                        if (row.nameProfesor!!.toLowerCase().contains(charSearch.toLowerCase())){
                            resultList.add(row)
                        }
                    }
                    filtered = resultList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
                // This runs on the main thread. An empty result reports false here, because no
                // bind will run to report anything.
                chatListFiltered = filterResults.values as List<Chat>
                if (chatListFiltered.isEmpty())
                    callback.invoke(false)
                notifyDataSetChanged()
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
