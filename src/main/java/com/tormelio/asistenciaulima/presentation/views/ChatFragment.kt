/*
 * Shows the user's chats in a list filled by ChatPresenter, with a search box that filters the
 * list and a long-press multi-selection that swaps the toolbar menu for an edit menu with a delete
 * action. onAttach keeps the context, and onViewCreated passes it to the presenter and asks for
 * the chats. The presenter answers through mostrarChat, which builds the adapter and its tap and
 * long-press callbacks. The selection lives in selectedItems, which is shared by those callbacks,
 * the delete dialog and mostrarMenu, which clears it.
 */
package com.tormelio.asistenciaulima.presentation.views

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.transition.Fade
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.presentation.BaseFragment
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.adapters.ChatRecyclerAdapter
import com.tormelio.asistenciaulima.presentation.presenters.ChatPresenter

import javax.inject.Inject

import org.jetbrains.anko.alert

class ChatFragment : BaseFragment(), ChatPresenter.View {
    /**
     * Set in onAttach, which the fragment lifecycle runs before onViewCreated, so it is ready when
     * it is handed to the presenter.
     */
    private lateinit var  mContext: Context

    private lateinit var adapter: ChatRecyclerAdapter
    private lateinit var searchView: SearchView

    private lateinit var menuFragment: Menu
    private lateinit var inflaterFragment: MenuInflater

    @Inject lateinit var mPresenter: ChatPresenter

    // Empty until the presenter delivers the chats, so an early search filters nothing.
    private var listChat: List<Chat> = listOf()

    /**
     * Chats picked by long press. While it is non-empty, a plain tap toggles selection instead of
     * opening a chat, and on delete this list is passed to the presenter.
     */
    private var selectedItems: MutableList<Chat> = ArrayList()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CardView>(R.id.errorFC).visibility = View.GONE
        // Tints the indeterminate spinner with the primary color.
        view.findViewById<ProgressBar>(R.id.pbFC).indeterminateDrawable.setColorFilter(resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        mPresenter.setContext(mContext)
        mPresenter.getChats()
        // onCreateOptionsMenu stores menu and inflater, which onItemLongClick later uses to show
        // the edit menu.
        setHasOptionsMenu(true)
    }


    override fun getLayout(): Int {
        return R.layout.fragment_chat
    }

    override fun getPresenter(): BasePresenter? {
        return mPresenter
    }

    override fun showProgress() {
        view!!.findViewById<ProgressBar>(R.id.pbFC).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view!!.findViewById<ProgressBar>(R.id.pbFC).visibility = View.GONE
    }

    override fun showMessage(title: String, message: String) {
    }

    override fun limpiarCampo() {

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the delete item opens the dialog. Confirming passes selectedItems to the presenter
        // and starts CargandoActivity, which hideCargando later closes.
        if(item!!.itemId== R.id.delete){
          requireActivity().alert("Estas apunto de eliminar el/los chat/s", "Eliminar chat") {
                positiveButton("Si") {
                    mPresenter.eliminarChats(selectedItems)
                    startActivity(Intent(mContext, CargandoActivity::class.java))
                }
                negativeButton("No") {}
            }.show()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * An empty list shows the error card and hides the RecyclerView, and no adapter is created. A
     * non-empty list builds the adapter with three callbacks: a filter-result callback, a tap and
     * a long press.
     */
    override fun mostrarChat(list: List<Chat>) {
        view!!.findViewById<ProgressBar>(R.id.pbFC).visibility = View.GONE
        listChat = list
        if(!list.isEmpty()){
            adapter = ChatRecyclerAdapter(list, activity!!,
                    list, { hasResults: Boolean ->
                // The "no chats" card is only toggled while the error card is hidden
                if (view!!.findViewById<CardView>(R.id.errorFC).visibility == View.GONE) {
                    if (!hasResults) {
                        view!!.findViewById<CardView>(R.id.noChatFC).visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<CardView>(R.id.noChatFC).visibility = View.GONE
                    }
                }
                    }, {
                // With nothing selected, a tap opens ChatActivity with the chat as an extra and
                // animates the avatar and name as shared elements. Once any chat is selected, a
                // tap goes to onItemLongClick instead, so tapping toggles selection.
                view: View, chat: Chat, tipo: String ->
                if (selectedItems.isEmpty()) {
                    val intent = Intent(view.context, ChatActivity::class.java)
                    intent.putExtra("chat", chat)
                    activity!!.window.enterTransition = Fade(Fade.IN)
                    activity!!.window.exitTransition = Fade(Fade.OUT)
                    val options= ActivityOptionsCompat. makeSceneTransitionAnimation(activity!!,
                            Pair.create(view.findViewById<ImageView>(R.id.avatarIC), view.context.getString(R.string.transition_avatar)),
                            Pair.create(view.findViewById<TextView>(R.id.teacherNameIC), view.context.getString(R.string.transition_name)))
                    view.context.startActivity(intent, options.toBundle())
                }else{
                    onItemLongClick(view, chat, tipo)
                }
            },  {
                view: View, chat: Chat, tipo: String ->  onItemLongClick(view, chat, tipo)
            })
            view!!.findViewById<RecyclerView>(R.id.rvFC).visibility = View.VISIBLE
            view!!.findViewById<CardView>(R.id.errorFC).visibility = View.GONE
            // A staggered grid with one span works as a plain single-column vertical list.
            view!!.findViewById<RecyclerView>(R.id.rvFC).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            view!!.findViewById<RecyclerView>(R.id.rvFC).adapter = adapter
            adapter.notifyDataSetChanged()
        }else{
            view!!.findViewById<CardView>(R.id.errorFC).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rvFC).visibility = View.GONE
        }
    }

    /**
     * Keeps menu and inflater so onItemLongClick can replace the menu later. Both search handlers
     * skip filtering while listChat is empty, because the lateinit adapter exists only after a
     * non-empty mostrarChat. Returning false leaves the SearchView's default handling in place.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflaterFragment = inflater
        menuFragment = menu
        val searchItem = menu.findItem(R.id.search)
        searchView = searchItem.actionView as SearchView
        searchView.queryHint = "Busca..."
        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if(!listChat.isEmpty()){
                    adapter.filter.filter(query)
                }
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                if(!listChat.isEmpty()) {
                    adapter.filter.filter(query)
                }
                return false
            }
        })
    }

    /**
     * Only when tipo is "Alumno" can chats be selected; any other value only shows a toast. Each
     * call toggles the chat in selectedItems and paints its row grey_200 or white to match. For
     * example, selecting a first chat makes the size 1, so the menu is cleared and the edit menu
     * inflated. Deselecting it makes the size 0, and invalidateOptionsMenu makes Android call
     * onCreateOptionsMenu again to rebuild the normal menu.
     */
    private fun onItemLongClick(view: View,chat: Chat,tipo:String):Boolean {

        if(tipo == "Alumno"){
            if(!selectedItems.contains(chat)){
                view.findViewById<LinearLayout>(R.id.layoutIC).setBackgroundColor(resources.getColor(R.color.grey_200))
                selectedItems.add(chat)
            } else {
                view.findViewById<LinearLayout>(R.id.layoutIC).setBackgroundColor(resources.getColor(R.color.white))
                selectedItems.remove(chat)
            }
            if(selectedItems.isNotEmpty()){
                menuFragment.clear()
                inflaterFragment.inflate(R.menu.menu_toolbar_chat_edit, menuFragment)
            }else{
                requireActivity().invalidateOptionsMenu()
            }
        }else{
            val text = "Usted no puede eliminar chats."
            val duration = Toast.LENGTH_SHORT
            val toast = Toast.makeText(requireActivity(), text, duration)
            toast.show()
        }
        // Always returns true, reporting the long press as consumed.
        return true
    }

    /**
     * Closes the loading screen started by the delete confirmation.
     */
    override fun hideCargando() {
        CargandoActivity.cerrar()
    }

    /**
     * Empties the selection so taps open chats again, then rebuilds the normal options menu.
     */
    override fun mostrarMenu() {
        selectedItems.clear()
        requireActivity().invalidateOptionsMenu()
    }
}
