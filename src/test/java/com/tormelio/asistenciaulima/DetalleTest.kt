/*
 * Robolectric tests of the request detail screen. Each test opens DetalleActivity on accepted
 * request s1 carrying one document, then lays out the document list and drives its first row. A
 * tap before any download only shows a toast. A long press copies the storage object into external
 * storage and starts a view intent through the FileProvider, and later taps open that local copy.
 * Other tests cover a storage permission denied for good, a document name that would leave the
 * download folder, and the mime type picked for each extension.
 */
package com.tormelio.asistenciaulima

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.support.v4.content.FileProvider
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tormelio.asistenciaulima.domain.model.Documento
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.presentation.views.DetalleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class DetalleTest : AppTest() {
    /**
     * A getter, not a stored value, so each test reads its own external storage folder.
     */
    private val ext get() = Environment.getExternalStorageDirectory()

    /** FileProvider keeps its roots in a static cache; each Robolectric test has another external storage folder. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The sample student's accepted request s1 with [doc], its file in storage and the storage permission granted. */
    private fun detail(doc: Documento): Pair<DetalleActivity, View> {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        File(folder.root, "solicitudes/s1").apply { mkdirs() }.resolve("temario.txt").writeText("Temario")
        // The request id "s1" also names the download subfolder, as the later path Asesorias
        // Ulima/s1 shows.
        val p = PeticionAsesoria("4/1/2027 (Lunes)", "3 p.m - 4 p.m", "H-401", "alumno01", "profesor01", "Ana Torres",
                "Carlos Mendoza", "Derivadas", "ACEPTADO", 0, "s1", 0, null, listOf(doc))
        val a = start(DetalleActivity::class.java, Intent().putExtra("peticionAsesoria", p))
        val rv = a.findViewById<RecyclerView>(R.id.rvAD)
        // A RecyclerView binds no rows until it is measured and laid out. Without this step
        // findViewHolderForAdapterPosition(0) returns null and the !! throws.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return a to rv.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private val url = "gs://bucket/solicitudes/s1/temario.txt"

    @Test
    fun requestDetailAndDocument() {
        val (a, row) = detail(Documento("temario", "1 KB", "txt", url))
        // The day and hour are joined as "day (hour)", state ACEPTADO is shown as Aceptado, and
        // the size is wrapped as "( 1 KB )".
        assertEquals(listOf("Carlos Mendoza", "4/1/2027 (Lunes) (3 p.m - 4 p.m)", "H-401", "Derivadas", "Aceptado", "temario", "( 1 KB )"),
                listOf(R.id.tvnombreAD, R.id.tvDiaAD, R.id.tvLugarAD, R.id.tvAsuntoAD, R.id.tvEstadoAD, R.id.tvNameII, R.id.tvSizeII)
                        .map { a.findViewById<TextView>(it).text.toString() })
        // createdFromResId tells which resource the icon came from, and type "txt" must give
        // ic_txt.
        assertEquals(R.mipmap.ic_txt, shadowOf(row.findViewById<ImageView>(R.id.ivTypeII).drawable).createdFromResId)
        row.performClick()
        assertEquals("Descargue primero el documento, realize long press", toast())
        row.performLongClick()
        // The download finishes off the click, so the queued work is run before the file is read.
        idle()
        assertEquals("Temario", File(ext, "Asesorias Ulima/s1/temario.txt").readText())
        val view = shadowOf(a).nextStartedActivity
        // The content uri has the provider authority, then a root named asesorias_ulima standing
        // for the "Asesorias Ulima" folder, then s1/temario.txt.
        assertEquals(listOf(Intent.ACTION_VIEW, "text/plain", "content://com.tormelio.asistenciaulima.provider/asesorias_ulima/s1/temario.txt"),
                listOf(view.action, view.type, view.data.toString()))
        // a tap now opens the downloaded copy
        row.performClick()
        // The second tap must start a viewer on the same uri, now without a download.
        assertEquals(view.data, shadowOf(a).nextStartedActivity.data)
    }

    @Test
    fun storageDeniedForGoodIsNotAskedAgain() {
        val (a, row) = detail(Documento("temario", "1 KB", "txt", url))
        // detail() granted the permission, so it is revoked here to make the long press ask for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        row.performLongClick()
        val asked = shadowOf(a).lastRequestedPermission
        // Robolectric reports no rationale by default, so this denial counts as permanent. The
        // activity then toasts and does not ask again, which assertSame checks.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Necesita aceptar el permiso de almacenamiento", toast())
        assertSame(asked, shadowOf(a).lastRequestedPermission)
    }

    @Test
    fun pathCheckAndMimeChoice() {
        // With type txt, the name "../../x" would resolve two levels above Asesorias Ulima/s1, to
        // ext/x.txt.
        val (a, row) = detail(Documento("../../x", "1 KB", "txt", url))
        row.performLongClick()
        idle()
        assertEquals("Nombre de archivo no válido", toast())
        assertFalse(File(ext, "x.txt").exists())
        // Even the request folder is missing, so the name is refused before any folder is created.
        assertFalse(File(ext, "Asesorias Ulima/s1").exists())
        assertNull(shadowOf(a).nextStartedActivity)
        mapOf("pdf" to "application/pdf", "xls" to "application/vnd.ms-excel", "zip" to "application/zip", "xyz" to "*/*").forEach { (type, mime) ->
            a.openFile(File(ext, "Asesorias Ulima/s1/a.$type"))
            assertEquals(mime, shadowOf(a).nextStartedActivity.type)
        }
    }
}
