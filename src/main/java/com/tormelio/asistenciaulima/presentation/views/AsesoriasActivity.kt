/*
 * Shows the asesorias of the professor in the chat passed through the intent, and lets the student
 * ask for one of them. onCreate reads the chat, asks the presenter for that professor's asesorias
 * and opens the loading screen. The presenter answers through showAsesorias, hideCargando or
 * mostrarMensaje. For a chosen asesoria, the adapter callback builds a feedback dialog whose OK
 * button sends a PeticionAsesoria made from that asesoria and the stored chat.
 */
package com.tormelio.asistenciaulima.presentation.views

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.domain.model.AsesoriaList
import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.presentation.BaseActivity
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.adapters.AsesoriasActivityRecyclerAdapter
import com.tormelio.asistenciaulima.presentation.presenters.AsesoriasActivityPresenter
import com.tormelio.asistenciaulima.utils.dialogs.FeedbackDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_asesorias.*
import org.jetbrains.anko.AnkoContext

class AsesoriasActivity : BaseActivity(), AsesoriasActivityPresenter.View {

    /**
     * Set in onCreate and read later by the dialog's OK handler. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chat: Chat
    private lateinit var mLayoutManager: StaggeredGridLayoutManager
    private lateinit var adapter: AsesoriasActivityRecyclerAdapter

    @Inject
    lateinit var mPresenter: AsesoriasActivityPresenter

    override fun getLayout(): Int = R.layout.activity_asesorias

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbarAA)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The cast fails if the "chat" extra is missing or is not a Chat, so callers must always
        // put it in the intent.
        chat = intent.getSerializableExtra("chat") as Chat
        // The request goes out before the loading screen is started, so an answer can arrive while
        // that screen is still opening.
        mPresenter.getAsesorias(chat.profesor)

        // Opens the loading screen over this one. showAsesorias or hideCargando closes it through
        // CargandoActivity.cerrar once the presenter answers.
        startActivity(Intent(this, CargandoActivity::class.java))
    }

    override fun getPresenter(): BasePresenter? = mPresenter

    override fun showAsesorias(list: List<AsesoriaList>) {
        CargandoActivity.cerrar()
        // The callback builds a new dialog each time it is called for an asesoria.
        adapter = AsesoriasActivityRecyclerAdapter(list) { asesoria ->
            // The dialog is built on the first child of the content view, if there is one
            val feedbackDialogUi by lazy {
                findViewById<View>(android.R.id.content)?.let {
                    (it as? ViewGroup)?.getChildAt(0)?.run {
                        FeedbackDialog(AnkoContext.create(this@AsesoriasActivity, this))
                    }
                }
            }

            feedbackDialogUi?.okButton?.setOnClickListener {
                startActivity(Intent(this, CargandoActivity::class.java))
                // The text is read when OK is pressed, not when the dialog is built.
                val feedback = feedbackDialogUi!!.feedbackText.text.toString()
                // A new request always starts with status "ENVIADO" and no documentos.
                mPresenter.enviarPeticionAsesoria(PeticionAsesoria(asesoria.dia, asesoria.hora, asesoria.lugar, chat.alumno, chat.profesor, chat.nameAlumno, chat.nameProfesor, feedback, "ENVIADO", asesoria.horaEpoch, imageUrl =  chat.imageUrl, documentos = ArrayList()))
                feedbackDialogUi!!.dialog.dismiss()
            }

            feedbackDialogUi?.cancelButton?.setOnClickListener {
                feedbackDialogUi!!.dialog.dismiss()
            }

        }
        // One column laid out vertically, so the grid behaves as a plain list.
        mLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvAA.layoutManager = mLayoutManager
        rvAA.visibility = View.VISIBLE
        rvAA.adapter = adapter
    }

    override fun hideProgress() {

    }

    override fun showMessage(title: String, message: String) {

    }

    override fun showProgress() {

    }

    /**
     * Closes the loading screen in the cases where no list is shown.
     */
    override fun hideCargando() {
        CargandoActivity.cerrar()
    }

    override fun mostrarMensaje(mensaje: String) {
        Toast.makeText(this,mensaje,Toast.LENGTH_SHORT).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate acts the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
