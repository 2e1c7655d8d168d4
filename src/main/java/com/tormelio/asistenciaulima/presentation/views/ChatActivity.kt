/*
 * Shows one chat conversation, passed in the intent under "chat", and sends new messages to the
 * presenter. onCreate picks the name to show from the stored "userType" preference and asks the
 * presenter for the chat's messages. The presenter hands each message back through addChat, which
 * appends it to the list that the adapter displays. The send button passes text to the presenter
 * as "<uid>-<text>". The info menu entry appears only for users of type "Alumno".
 */
package com.tormelio.asistenciaulima.presentation.views

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.presentation.BaseActivity
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.adapters.ChatActivityRecyclerAdapter
import com.tormelio.asistenciaulima.presentation.presenters.ChatActivityPresenter
import com.tormelio.asistenciaulima.utils.glide.GlideApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.activity_chat.*
import javax.inject.Inject

class ChatActivity : BaseActivity(), ChatActivityPresenter.View {

    @Inject
    lateinit var mPresenter: ChatActivityPresenter
    lateinit var chat: Chat
    private lateinit var mLayoutManager: StaggeredGridLayoutManager
    private lateinit var list: MutableList<String>
    private lateinit var adapter: ChatActivityRecyclerAdapter
    /**
     * True only for "Alumno" users; onCreateOptionsMenu checks it to decide whether the toolbar
     * menu with the info entry is inflated.
     */
    private var info = false

    override fun getLayout(): Int {
        return R.layout.activity_chat
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbarAC)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // The "chat" extra must be present and hold a Chat; the cast to a non-null type throws if
        // it is missing.
        chat = intent.getSerializableExtra("chat") as Chat

        val preference: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // When "userType" was never stored, the default "" fails this check, so the else branch
        // runs and shows the student name with no avatar and no info menu.
        if (preference.getString("userType","") == "Alumno") {
            GlideApp.with(this)
                .load(chat.imageUrl)
                .error(R.drawable.avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .apply(RequestOptions.circleCropTransform())
                .into(avatarAC)
            nameTeacherAC.text = chat.nameProfesor
            info = true
        } else {
            nameTeacherAC.text = chat.nameAlumno
        }

        // chat.id must not be null, since !! throws before any messages are requested.
        mPresenter.getNewChat(chat.id!!)

        list = ArrayList()

        // Tapping the input shows the keyboard and scrolls to position list.size, the end of the
        // conversation.
        tvChatAC.setOnClickListener {
            val imm = (getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            imm.showSoftInput(tvChatAC, InputMethodManager.SHOW_IMPLICIT)
            mLayoutManager.smoothScrollToPosition(rvChatAC, null, list.size)
        }

        // Gaining focus runs the same click handler, so focusing the field by other means also
        // opens the keyboard and scrolls.
        tvChatAC.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tvChatAC.performClick()
            }
        }

        ibSendAC.setOnClickListener {
            // Text made only of whitespace is rejected with a toast and is not sent.
            if (!tvChatAC.text.isBlank() && tvChatAC.text.isNotEmpty()) {
                // Messages are sent as "<uid>-<text>"
                mPresenter.sentMessage(chat.id!!, FirebaseAuth.getInstance().uid+"-"+tvChatAC.text)
                tvChatAC.setText("")
            } else {
                val toast = Toast.makeText(this, "Ingrese el mensaje a enviar", Toast.LENGTH_SHORT)
                toast.show()
            }
        }

        adapter = ChatActivityRecyclerAdapter(list)
        // A single vertical column makes the staggered grid behave as a plain list.
        mLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvChatAC.layoutManager = mLayoutManager
        rvChatAC.visibility = View.VISIBLE
        rvChatAC.adapter = adapter

    }

    override fun hideProgress() {
    }

    override fun showProgress() {
    }

    override fun setNameTextView(name: String) {
    }

    override fun getPresenter(): BasePresenter? {
        return mPresenter
    }

    override fun showMessage(title: String, message: String) {
    }

    /**
     * A null message is ignored. The scroll target is the size before adding, which is the index
     * the new message takes: with 3 messages the view scrolls to position 3, the new one.
     */
    override fun addChat(mensaje: String?) {
        if (mensaje != null) {
            mLayoutManager.smoothScrollToPosition(rvChatAC, null, list.size)
            list.add(mensaje)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Home acts as back. Info opens InformacionActivity with the same chat and a fade transition.
     * Any other item goes to the superclass, and handled items return true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.info -> {
                val intent = Intent(applicationContext, InformacionActivity::class.java)
                intent.putExtra("chat", chat)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

        return true
    }

    /**
     * The menu is inflated only when info is true; otherwise the superclass's result decides
     * whether a menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (info) {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_toolbar_chat, menu)
        } else {
            return super.onCreateOptionsMenu(menu)
        }
        return true
    }

}
