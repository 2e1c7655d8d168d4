/*
 * Shows one advisory request passed in through the intent and lists its documents. A long press
 * downloads a document from Firebase Storage into external storage, and a tap opens a copy that
 * was already downloaded. The long-press callback stores the chosen Documento in doc and then asks
 * for write permission. downloadFile reads doc later, either right away or from
 * onRequestPermissionsResult once permission is granted. The tap and download paths build the same
 * local path, "Asesorias Ulima"/<request id>/<name>.<type>, and check with isInside that it stays
 * under the app folder before using it. Files open through a FileProvider content URI with a MIME
 * type guessed from the path.
 */
package com.tormelio.asistenciaulima.presentation.views

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.domain.model.Documento
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.presentation.BaseActivity
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.adapters.DetalleActivityRecyclerAdapter
import com.tormelio.asistenciaulima.presentation.presenters.DetallePresenter
import com.google.firebase.storage.FirebaseStorage
import kotlinx.android.synthetic.main.activity_detalle.*

import java.io.File

import javax.inject.Inject

class DetalleActivity : BaseActivity(), DetallePresenter.View {
    override fun getLayout(): Int = R.layout.activity_detalle

    /**
     * showProgress, hideProgress and showMessage have empty bodies, so presenter calls to them
     * change nothing on screen.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showMessage(title: String, message: String) {
    }

    override fun getPresenter(): BasePresenter? {
        return mPresenter
    }

    @Inject
    lateinit var mPresenter: DetallePresenter
    private lateinit var adapter: DetalleActivityRecyclerAdapter
    private lateinit var mLayoutManager: StaggeredGridLayoutManager
    lateinit var peticionAsesoria: PeticionAsesoria
    /**
     * doc is set only by the long-press callback, so reading it before any long press throws
     * UninitializedPropertyAccessException.
     */
    lateinit var doc: Documento


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbarAD)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The activity needs this extra, because a missing extra makes the cast throw.
        peticionAsesoria = intent.getSerializableExtra("peticionAsesoria") as PeticionAsesoria
        // A missing preference defaults to "", so any userType other than "Alumno" shows the
        // student's name instead of the professor's.
        if(PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("userType", "") == "Alumno"){
            tvnombreAD.text = peticionAsesoria.nameProfesor
        }else{
            tvnombreAD.text = peticionAsesoria.nameAlumno
        }
        tvDiaAD.text = "${peticionAsesoria.dia} (${peticionAsesoria.hora})"
        tvLugarAD.text = peticionAsesoria.lugar
        tvAsuntoAD.text = peticionAsesoria.tema
        // Each of the four known states picks a text, a background and a text colour; RECHAZADO
        // and TERMINADO share the same background, and any other estado leaves tvEstadoAD as the
        // layout defines it.
        if(peticionAsesoria.estado == "ENVIADO"){
            tvEstadoAD.text = resources.getText(R.string.estado_pendiente_de_aceptacion)
            tvEstadoAD.setBackgroundResource(R.drawable.background_estado_pendiente)
            tvEstadoAD.setTextColor(resources.getColor(R.color.black))
        }else{
            if(peticionAsesoria.estado == "ACEPTADO"){
                tvEstadoAD.text = resources.getText(R.string.estado_aceptado)
                tvEstadoAD.setBackgroundResource(R.drawable.background_estado_aceptado)
                tvEstadoAD.setTextColor(resources.getColor(R.color.white))
            }else{
                if(peticionAsesoria.estado == "RECHAZADO"){
                    tvEstadoAD.text = resources.getText(R.string.estado_rechazado)
                    tvEstadoAD.setBackgroundResource(R.drawable.background_estado_terminado)
                    tvEstadoAD.setTextColor(resources.getColor(R.color.white))
                }else{
                    if(peticionAsesoria.estado == "TERMINADO"){
                        tvEstadoAD.text = resources.getText(R.string.estado_terminado)
                        tvEstadoAD.setBackgroundResource(R.drawable.background_estado_terminado)
                        tvEstadoAD.setTextColor(resources.getColor(R.color.white))
                    }
                }
            }
        }

        // The tap callback only opens files and never downloads them; it checks the app folder,
        // then the request folder, then the file itself, and shows a toast at the first one that
        // is missing.
        adapter =  DetalleActivityRecyclerAdapter(peticionAsesoria.documentos,{click->
            val root = File(Environment.getExternalStorageDirectory(), "Asesorias Ulima")
            if(!root.exists()){
                val toast = Toast.makeText(this,"Descargue primero el documento, realize long press",Toast.LENGTH_SHORT)
                toast.show()
            }else{
                val file = File(root, peticionAsesoria.id)
                if(!file.exists()){
                    val toast = Toast.makeText(this,"Descargue primero el documento, realize long press",Toast.LENGTH_SHORT)
                    toast.show()
                }else{
                    // This shadows the folder variable; with name_archivo "tarea" and tipo_archivo
                    // "pdf" it resolves to Asesorias Ulima/<id>/tarea.pdf, and isInside turns away
                    // any name whose ".." segments lead out of root.
                    val file = File(file, click.name_archivo+"."+click.tipo_archivo)
                    if(isInside(root, file) && file.exists()){
                        openFile(file)
                    }else{
                        val toast = Toast.makeText(this,"Descargue primero el documento",Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }

            }
        },{clickLong->
            doc = clickLong
            //descargar
            setupPermissions()
        })
        // A staggered grid with one vertical span lays the documents out as a plain vertical list.
        mLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvAD.layoutManager = mLayoutManager
        rvAD.visibility = View.VISIBLE
        rvAD.adapter = adapter



    }

    /**
     * onRequestPermissionsResult matches this code to know the answer belongs to the storage
     * request.
     */
    private val STORAGE_REQUEST_CODE = 101

    /**
     * When permission is missing, this only starts the request; the download then runs from
     * onRequestPermissionsResult, not from here.
     */
    private fun setupPermissions() {
        val permission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST_CODE)
        } else {

            downloadFile()
        }
    }

    /**
     * Results for any other request code are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            STORAGE_REQUEST_CODE -> {
                // An empty grantResults means the request was cancelled, or another was still
                // open. On denial or cancel, the user sees a toast. Only a denial asks again, and
                // only while the system still shows the prompt: after "don't ask again", or with a
                // request still open, the answer comes at once and the asking would never end.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    val toast = Toast.makeText(this, "Necesita aceptar el permiso de almacenamiento", Toast.LENGTH_SHORT)
                    toast.show()
                    if (grantResults.isNotEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        setupPermissions()
                } else {

                    // doc still holds the document from the long press that started the request.
                    downloadFile()

                }
            }
            else -> {
            }
        }
    }

    /**
     * getUriForFile throws IllegalArgumentException if no provider has this authority or if the
     * file lies outside that provider's configured paths.
     */
    fun openFile(url: File) {

        // FileProvider gives a content uri; a file uri would throw android.os.FileUriExposedException
        val photoURI = FileProvider.getUriForFile(this,
                "com.tormelio.asistenciaulima.provider",
                url.absoluteFile)
        val urlString = url.toString()
        val intent = Intent(Intent.ACTION_VIEW)
        val mime: String = when {
            urlString.contains(".doc") -> "application/msword"
            urlString.contains(".docx") -> "application/msword"
            urlString.contains(".pdf") -> "application/pdf"
            urlString.contains(".ppt") -> "application/vnd.ms-powerpoint"
            urlString.contains(".pptx") -> "application/vnd.ms-powerpoint"
            urlString.contains(".xls") -> "application/vnd.ms-excel"
            urlString.contains(".xlsx") -> "application/vnd.ms-excel"
            urlString.contains(".zip") -> "application/zip"
            urlString.contains(".rar") -> "application/x-rar-compressed"
            urlString.contains(".rtf") -> "application/rtf"
            urlString.contains(".wav") -> "audio/x-wav"
            urlString.contains(".mp3") -> "audio/mpeg"
            urlString.contains(".gif") -> "image/gif"
            urlString.contains(".jpg") -> "image/jpeg"
            urlString.contains(".jpeg") -> "image/jpeg"
            urlString.contains(".png") -> "image/png"
            urlString.contains(".txt") -> "text/plain"
            urlString.contains(".3gp") -> "video/*"
            urlString.contains(".mpg") -> "video/*"
            urlString.contains(".mpeg") -> "video/*"
            urlString.contains(".mpe") -> "video/*"
            urlString.contains(".mp4") -> "video/*"
            urlString.contains(".avi") -> "video/*"
            else -> "*/*"
        }

        intent.setDataAndType(photoURI, mime)
        // The read grant lets the receiving app open the content URI, and FLAG_ACTIVITY_NEW_TASK
        // starts the viewer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun downloadFile() {
        val storage = FirebaseStorage.getInstance()
        val httpsReference = storage.getReferenceFromUrl(doc.url_archivo)

        val root = Environment.getExternalStorageDirectory()
        val dir = File(root, "Asesorias Ulima")
        // mkdirs results are not checked, so a folder that cannot be created only shows up later,
        // when the download fails.
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val fileDir = File(dir, peticionAsesoria.id)
        val localFile = File(fileDir, doc.name_archivo+"."+doc.tipo_archivo)
        // This check runs before fileDir is created, so a rejected name leaves no new subfolder
        // behind.
        if (!isInside(dir, localFile)) {
            val toast = Toast.makeText(this, "Nombre de archivo no válido", Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        // An existing local file is never downloaded again; the user is told to tap it instead,
        // and a finished download opens the file at once.
        if (!localFile.exists()) {
            httpsReference.getFile(localFile)
                    .addOnSuccessListener {
                        openFile(localFile)
                    }
                    .addOnFailureListener { exception ->
                        val toast = Toast.makeText(this, "local tem file not created  created \" + $exception", Toast.LENGTH_SHORT)
                        toast.show()
                    }
        }else{
            val toast = Toast.makeText(this, "Ya lo haz descargado, solo haga tap", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks, and the trailing separator stops a sibling folder
     * that shares the prefix from matching: "/sdcard/Asesorias UlimaX/a" does not start with
     * "/sdcard/Asesorias Ulima/". A child equal to base also returns false, and canonicalPath can
     * throw IOException.
     */
    private fun isInside(base: File, child: File): Boolean {
        val basePath = base.canonicalPath + File.separator
        return child.canonicalPath.startsWith(basePath)
    }

    /**
     * The toolbar's up arrow behaves the same as the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)

    }
}
