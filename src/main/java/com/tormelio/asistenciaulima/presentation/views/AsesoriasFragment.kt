/*
 * Shows the advising requests that the presenter loads, with a search box that filters them and a
 * selection mode for cancelling pending requests. onAttach stores the context, onViewCreated
 * passes it to the presenter and asks for the data, and the presenter answers through
 * mostrarAsesorias, which builds the adapter with its click callbacks. The search listener set in
 * onCreateOptionsMenu filters that adapter. selectedItems is shared by the click callbacks, the
 * edit menu, the delete action and mostrarMenu, which empties it again.
 */
package com.tormelio.asistenciaulima.presentation.views

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast

import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.presentation.BaseFragment
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.adapters.AsesoriasRecyclerAdapter
import com.tormelio.asistenciaulima.presentation.presenters.AsesoriasPresenter

import javax.inject.Inject

import org.jetbrains.anko.alert

class AsesoriasFragment : BaseFragment(), AsesoriasPresenter.View {


    /**
     * Set in onCreateOptionsMenu. onItemLongClick relies on both to swap in the edit menu, so the
     * options menu must be created before the first selection.
     */
    private lateinit var inflaterFragment: MenuInflater
    private lateinit var menuFragment: Menu
    /**
     * Assigned only when mostrarAsesorias receives a non-empty list. The search callbacks check
     * listChat first, so they never reach it before then.
     */
    private lateinit var adapter: AsesoriasRecyclerAdapter
    // Empty until the presenter delivers the requests, so an early search filters nothing.
    private var listChat : List<PeticionAsesoria> = listOf()
    @Inject
    lateinit var mPresenter: AsesoriasPresenter
    /**
     * Requests marked by long press. While it is non-empty, a plain tap toggles selection instead
     * of opening the detail screen. The delete action sends it to eliminarAsesorias.
     */
    private var selectedItems: MutableList<PeticionAsesoria> = mutableListOf()
    private lateinit var searchView: SearchView

    /**
     * Captured in onAttach, so it is available before onViewCreated hands it to the presenter.
     */
    private lateinit var mContext: Context

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter's empty-result callback only changes the no-results card while this error
        // card is GONE, so it starts hidden.
        view.findViewById<CardView>(R.id.errorFA).visibility = View.GONE

        view.findViewById<ProgressBar>(R.id.pbFA).indeterminateDrawable.setColorFilter(
                resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN
        )

        mPresenter.setContext(mContext)
        // Results arrive later through mostrarAsesorias, which hides the progress bar.
        mPresenter.getAsesorias()

        // onCreateOptionsMenu keeps the menu and inflater so the edit menu can be shown later.
        setHasOptionsMenu(true)
    }

    override fun getLayout(): Int = R.layout.fragment_asesoria

    override fun getPresenter(): BasePresenter {
        return mPresenter
    }

    override fun showProgress() {
        view!!.findViewById<ProgressBar>(R.id.pbFA).visibility = View.VISIBLE
    }

    override fun hideProgress() {

    }

    override fun showMessage(title: String, message: String) {}

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            // The delete item only exists in the edit menu inflated by onItemLongClick. "Si"
            // deletes the selection and opens CargandoActivity, which hideCargando later closes
            // through CargandoActivity.cerrar().
            R.id.delete -> {
                requireActivity().alert(
                        "Estas apunto de cancelar la/las siguiente/s solicitud/es de asesoria/s",
                        "Eliminar solicitud de Asesoria") {
                    positiveButton("Si") {
                        mPresenter.eliminarAsesorias(selectedItems)
                        startActivity(Intent(mContext, CargandoActivity::class.java))
                    }
                    negativeButton("No") {}
                }.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    /**
     * Example: an empty list leaves the adapter unbuilt and listChat empty, so the error card
     * shows, the RecyclerView hides and search does nothing.
     */
    override fun mostrarAsesorias(list: List<PeticionAsesoria>) {
        view!!.findViewById<ProgressBar>(R.id.pbFA).visibility = View.GONE
        listChat = list
        if (!list.isEmpty()){
            adapter = AsesoriasRecyclerAdapter(list, activity!!,list,
                    { isNotEmpty ->
                        if (view!!.findViewById<CardView>(R.id.errorFA).visibility == View.GONE){
                            if (!isNotEmpty) {
                                view!!.findViewById<CardView>(R.id.noAsesoriasFA).visibility = View.VISIBLE
                            } else {
                                view!!.findViewById<CardView>(R.id.noAsesoriasFA).visibility = View.GONE
                            }
                        }} ,
                    { view,asesoria,type -> if (!selectedItems.isEmpty()){
                        onItemLongClick(view,asesoria,type)
                    }else{
                        val intent = Intent(mContext, DetalleActivity::class.java)
                        // DetalleActivity receives the request under the key "peticionAsesoria".
                        intent.putExtra("peticionAsesoria",asesoria)
                        startActivity(intent)
                    } },
                    { view, chat, type-> onItemLongClick(view,chat,type) })
            view!!.findViewById<RecyclerView>(R.id.rvAsesoriasFA).visibility = View.VISIBLE
            view!!.findViewById<CardView>(R.id.errorFA).visibility = View.GONE
            // One span in vertical orientation gives a single vertical column.
            view!!.findViewById<RecyclerView>(R.id.rvAsesoriasFA).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            view!!.findViewById<RecyclerView>(R.id.rvAsesoriasFA).adapter = adapter
            adapter.notifyDataSetChanged()
        }else{
            view!!.findViewById<CardView>(R.id.errorFA).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rvAsesoriasFA).visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflaterFragment = inflater
        menuFragment = menu
        val searchItem = menu.findItem(R.id.search)
        searchView = searchItem.actionView as SearchView
        searchView.queryHint = "Busca..."
        // Both submitting and typing apply the filter. Returning false leaves the SearchView's
        // default handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if (!listChat.isEmpty()){
                    adapter.filter.filter(query)
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (!listChat.isEmpty()){
                    adapter.filter.filter(newText)
                }
                return false
            }
        })

    }

    // Only students may select requests, and only those still pending approval (estado 1)
    private fun onItemLongClick(view: View, peticionAsesoria: PeticionAsesoria, chatType: String): Boolean {
        if (chatType == "Alumno"){
            // Example: estadoNumber null or 2 only shows the toast, and 1 toggles the item.
            if (peticionAsesoria.estadoNumber != null && peticionAsesoria.estadoNumber == 1) {
                // The toggle depends on PeticionAsesoria equality. Grey marks a selected row and
                // white marks a cleared one.
                if (!selectedItems.contains(peticionAsesoria)) {
                    view.findViewById<LinearLayout>(R.id.layoutIA)
                            .setBackgroundColor(resources.getColor(R.color.grey_200))
                    selectedItems.add(peticionAsesoria)
                } else {
                    view.findViewById<LinearLayout>(R.id.layoutIA)
                            .setBackgroundColor(resources.getColor(R.color.white))
                    selectedItems.remove(peticionAsesoria)
                }

                // The first selection replaces the toolbar items with the edit menu. Removing the
                // last one makes the activity rebuild its normal options menu.
                if (!selectedItems.isEmpty()) {
                    menuFragment.clear()
                    inflaterFragment.inflate(R.menu.menu_toolbar_chat_edit, menuFragment)
                } else {
                    requireActivity().invalidateOptionsMenu()
                }
            }else {
                Toast.makeText(requireActivity(), "Solo puede eliminar asesorias pendientes por aprobar.", Toast.LENGTH_SHORT).show()
            }
        }else{
            Toast.makeText(requireActivity(), "Usted solo puede visualizar las asesorias.", Toast.LENGTH_SHORT).show()
        }
        // Always reports the long press as consumed, even when only a toast was shown.
        return true
    }

    override fun hideCargando() {
        CargandoActivity.cerrar()
    }

    /**
     * Empties the selection so taps open details again, then rebuilds the normal menu in place of
     * the edit menu.
     */
    override fun mostrarMenu() {
        selectedItems.clear()
        requireActivity().invalidateOptionsMenu()
    }
}
