/*
 * Hosts the main screen: the bottom navigation asks MainPresenter which fragment to show, and the
 * presenter answers through showFragmentView, which swaps it into the content area. The toolbar
 * menu signs out of Firebase or, once camera permission is granted, launches a zxing QR scan whose
 * decoded text goes to mPresenter.createChat. Progress runs as a separate CargandoActivity, and
 * Back only acts on the search field, which needs the Menu saved in onCreateOptionsMenu. The
 * screen opens on the chat tab, since onCreate requests R.id.chat before any tap.
 */
package com.tormelio.asistenciaulima.presentation.views

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.Menu
import android.view.MenuItem
import android.widget.SearchView
import android.widget.Toast
import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.presentation.BaseActivity
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.presenters.MainPresenter
import com.example.tormelio.dispensadodecomida.utils.extensions.replaceContentFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.zxing.integration.android.IntentIntegrator
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), MainPresenter.View {

    // Saved by onCreateOptionsMenu so onBackPressed can look up the search item later.
    private lateinit var mMenu: Menu

    @Inject
    lateinit var mPresenter: MainPresenter

    // Request code that links requestPermissions to its answer in onRequestPermissionsResult; any
    // other code there is ignored.
    private val CAMERA_REQUEST_CODE = 101

    override fun getLayout(): Int {
        return R.layout.activity_main
    }

    override fun getPresenter(): BasePresenter? {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbarAM)
        mPresenter.prepareToShow(R.id.chat)
        // The lambda returns the presenter's Boolean, which tells the bottom bar whether to mark
        // the tapped item as selected.
        bottomNavigationAM.setOnNavigationItemSelectedListener {
            mPresenter.prepareToShow(it.itemId)
        }
    }

    override fun showFragmentView(fragment: Fragment) {
        replaceContentFragment(R.id.layoutContentAM, fragment)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.menu_toolbar_main, menu)
        // A missing preference reads as the empty string, so only the exact value "Profesor" hides
        // the QR item; every other user type keeps it.
        val type = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("userType", "")
        if (type == "Profesor") {
            val item: MenuItem = menu.findItem(R.id.qr)
            item.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when {
            item?.itemId == R.id.logout -> {
                // Sign-out happens before LoginActivity starts, and finish removes this screen so
                // Back can't return to it.
                FirebaseAuth.getInstance().signOut()
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
                true
            }
            item?.itemId == R.id.qr -> {
                setupPermissions()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupPermissions() {
        // With the permission already granted the scan starts at once; otherwise the answer to the
        // system prompt arrives in onRequestPermissionsResult.
        val permission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(android.Manifest.permission.CAMERA),
                    CAMERA_REQUEST_CODE)
        } else {
            scanQr()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                // An empty result array means the request was interrupted, or another was still
                // open. A denial asks again at once, so the prompt repeats until the camera is
                // granted, but only while the system still shows it: after "don't ask again", or
                // with a request still open, the answer comes at once and the asking would never
                // end.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Necesita aceptar el permiso de la camara", Toast.LENGTH_SHORT).show()
                    if (grantResults.isNotEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA))
                        setupPermissions()
                } else {
                    scanQr()
                }
            }
        }
    }

    private fun scanQr() {
        // IntentIntegrator opens the scanner and delivers its result to this activity's
        // onActivityResult.
        val integrator = IntentIntegrator(this)
        integrator.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that aren't the scanner's, and those
        // go to super; a cancelled scan gives a result with null contents, which is dropped.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if(result.contents != null) {
                mPresenter.createChat(result.contents)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showProgress() {
        // Progress appears as a separate activity over this one. hideProgress closes it through
        // CargandoActivity.cerrar.
        startActivity(Intent(applicationContext, CargandoActivity::class.java))
    }

    override fun hideProgress() {
        CargandoActivity.cerrar()
    }

    // Back only clears and collapses the search field and never closes this screen. The edit menu
    // has no search field, so there Back does nothing.
    override fun onBackPressed() {
        val searchItem : MenuItem = mMenu.findItem(R.id.search) ?: return
        val searchView : SearchView = searchItem.actionView as SearchView
        // Clearing with submit set to false resets the field without firing a query.
        searchView.setQuery("", false)
        searchView.isIconified = true
        searchItem.collapseActionView()
    }

    override fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
