/*
 * Shows details for one Chat passed in the "chat" extra and leads on from it: the QR row opens
 * QrActivity with the chat's profesor value as the text to encode, and the advisories row opens
 * AsesoriasActivity with the whole Chat. It has no presenter, and the toolbar's up arrow acts as
 * Back.
 */
package com.tormelio.asistenciaulima.presentation.views

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.presentation.BaseActivity
import com.tormelio.asistenciaulima.presentation.BasePresenter
import kotlinx.android.synthetic.main.activity_informacion.*

class InformacionActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_informacion
    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbarAI)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The extra must hold a Chat; both click handlers close over this one instance, so they
        // always send the chat this screen was opened with.
        val chat: Chat = intent.getSerializableExtra("chat") as Chat
        llQRAI.setOnClickListener {
            val intent: Intent = Intent(this, QrActivity::class.java)
            intent.putExtra("qr", chat.profesor)
            startActivity(intent)
        }
        llAsesoriasAI.setOnClickListener {
            val intent: Intent = Intent(this, AsesoriasActivity::class.java)
            intent.putExtra("chat", chat)
            startActivity(intent)
        }
    }
}
