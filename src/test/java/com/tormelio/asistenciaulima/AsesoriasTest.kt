/*
 * Drives the consultation flows on Robolectric: listing a teacher's weekly slots over the cycle,
 * sending a request from a slot, mapping and ordering stored requests, and the student's request
 * list with its search, selection and cancel. Each test first rewrites the shared sample JSON
 * (cycle bounds, extra requests, slot hours), then signs in. It then creates activities and lays
 * out RecyclerViews by hand so rows can be read. The io scheduler is immediate, so idling the main
 * looper is enough for database callbacks to land before the assertions.
 */
package com.tormelio.asistenciaulima

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import com.tormelio.asistenciaulima.data.repository.PeticionDataRepository
import com.tormelio.asistenciaulima.data.sources.firebase.PeticionSourceFirebase
import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.domain.model.Documento
import com.tormelio.asistenciaulima.domain.model.PeticionAsesoria
import com.tormelio.asistenciaulima.domain.usecases.GetPeticionUseCase
import com.tormelio.asistenciaulima.presentation.views.AsesoriasActivity
import com.tormelio.asistenciaulima.presentation.views.CargandoActivity
import com.tormelio.asistenciaulima.presentation.views.DetalleActivity
import com.tormelio.asistenciaulima.presentation.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import java.util.Calendar
import java.util.Calendar.*

class AsesoriasTest : AppTest() {
    // Milliseconds per day and per hour, used to build the cycle bounds and the expected horaEpoch
    // values.
    private val day = 86400000L
    private val hour = 3600000L

    // Local midnight today: the current calendar with hour, minute, second and millisecond set to
    // zero.
    private fun today() = getInstance().apply { listOf(HOUR_OF_DAY, MINUTE, SECOND, MILLISECOND).forEach { set(it, 0) } }

    /** Midnight of the first Monday after today. */
    private fun monday() = today().apply { do add(DATE, 1) while (get(DAY_OF_WEEK) != MONDAY) }

    private fun cycle(start: Long, end: Long, sample: String) = data(sample.replace("1798779600000", "$start").replace("1800007200000", "$end"))
    // Formats as day/month/year (weekday), like the sample's dia field; the month gets 1 added
    // because Calendar counts months from 0.
    private fun label(c: Calendar, d: String) = "${c[DATE]}/${c[MONTH] + 1}/${c[YEAR]} ($d)"
    // The view and every descendant, depth first, with each parent before its children.
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: listOf())
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun row(rv: RecyclerView, i: Int): View {
        // Without a measure and layout pass the RecyclerView has no view holders, and the !! below
        // fails for any position that was not laid out.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Suppress("UNCHECKED_CAST")
    private fun requests() = db("solicitudes") as Map<String, Map<String, Any>>

    // Passed as the chat extra and names the sample student and profesor01, whose slots are
    // listed.
    private val chat = Chat("alumno01", "profesor01", nameAlumno = "Ana Torres", nameProfesor = "Carlos Mendoza")

    /** The teacher's slots over the cycle [start, end], the loading screen created as the system would. */
    private fun slots(start: Long, end: Long, sample: String = SAMPLE): Pair<AsesoriasActivity, RecyclerView> {
        cycle(start, end, sample)
        signIn()
        // Only create runs at first, so the activity that onCreate started can be created before
        // the remaining lifecycle steps.
        val c = Robolectric.buildActivity(AsesoriasActivity::class.java, Intent().putExtra("chat", chat)).create()
        next(c.get())
        // Start, resume and visible follow once the loading screen exists.
        val a = c.start().postCreate(null).resume().visible().get()
        return a to a.findViewById(R.id.rvAA)
    }

    // Reads the day label of every adapter row, in adapter order.
    private fun days(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map { row(rv, it).text(R.id.tvDiaIAA) }

    /** Long-presses the row and sends the dialog with [tema]; the request sent with it, if any. */
    private fun ask(a: AsesoriasActivity, r: View, tema: String): List<Map<String, Any>> {
        r.performLongClick()
        // The dialog's whole view tree, searched below for its first EditText and for the Enviar
        // button.
        val v = ShadowDialog.getLatestDialog().window!!.decorView.all()
        (v.first { it is EditText } as EditText).setText(tema)
        v.first { it is TextView && it.text == "Enviar" }.performClick()
        // Sending starts a loading screen even when the request is refused, and with immediate io
        // it must already be finishing.
        next(a)
        assertTrue(CargandoActivity.fa.isFinishing)
        // Returns a list so that a duplicate send would show up as two entries.
        return requests().values.filter { it["tema"] == tema }
    }

    @Test
    fun teacherSlotsAndAskingForOne() {
        val mon = monday()
        // 13*day/2 ends at noon on the following Sunday, so the one week holds exactly one Monday
        // slot and one Thursday slot.
        val (a, rv) = slots(mon.timeInMillis, mon.timeInMillis + 13 * day / 2)
        assertEquals(2, rv.adapter!!.itemCount)
        val r = row(rv, 0)
        // The hour text is horaInicio and horaFin joined with " - ", and the place comes from
        // lugar.
        assertEquals(listOf(label(mon, "Lunes"), "3 p.m - 4 p.m", "H-401"), listOf(R.id.tvDiaIAA, R.id.tvHoraIAA, R.id.tvLugarIAA).map { r.text(it) })
        val sent = ask(a, r, "Integrales")
        assertEquals(1, sent.size)
        // The slot's 3 p.m start becomes Monday midnight plus 15 hours.
        assertEquals(listOf("ENVIADO", mon.timeInMillis + 15 * hour, "profesor01", "alumno01"),
                listOf("estado", "horaEpoch", "profesor", "alumno").map { sent[0][it] })
        // A second request for the same day is refused: there is still only one match, and a toast
        // appears.
        assertEquals(1, ask(a, r, "Integrales").size)
        assertEquals("No puedes enviar otra asesoria para el mismo dia", toast())
    }

    /** The labels of the Mondays and Thursdays among [count] days from [from]. */
    private fun expected(from: Calendar, count: Int) = (0 until count).map { (from.clone() as Calendar).apply { add(DATE, it) } }
            .filter { it[DAY_OF_WEEK] == MONDAY || it[DAY_OF_WEEK] == THURSDAY }
            .map { label(it, if (it[DAY_OF_WEEK] == MONDAY) "Lunes" else "Jueves") }

    @Test
    fun slotExpansion() {
        val mon = monday()
        // each slot on its own weekday, over two weeks; a Thursday's a.m. start hour, a Monday at noon
        val (a, rv) = slots(mon.timeInMillis, mon.timeInMillis + 27 * day / 2, SAMPLE.replace("\"3 p.m\"", "\"12 p.m\""))
        // 27*day/2 ends at noon on the second Sunday, which gives 14 days and the rows Mon, Thu,
        // Mon, Thu.
        assertEquals(expected(mon, 14), days(rv))
        // Row 1 is the Thursday: midnight plus 3 days plus 10 hours for 10 a.m.
        assertEquals(mon.timeInMillis + 3 * day + 10 * hour, ask(a, row(rv, 1), "Limites")[0]["horaEpoch"])
        // 12 p.m is read as noon, 12 hours after midnight, not as the next day's midnight.
        assertEquals(mon.timeInMillis + 12 * hour, ask(a, row(rv, 0), "Series")[0]["horaEpoch"])
        // a start long past counts from today: only the coming week
        val today = today()
        // Today itself counts, so if today is a Monday or a Thursday it appears first.
        assertEquals(expected(today, 7), days(slots(today.timeInMillis - 60 * day, today.timeInMillis + 13 * day / 2).second))
        // an end before the start: no rows
        assertEquals(0, slots(mon.timeInMillis + 14 * day, mon.timeInMillis).second.adapter!!.itemCount)
    }

    private fun withRequests() {
        // Six extra requests for alumno01, each with its own horaEpoch; x5 has no estado, and x3
        // has one complete file and one with only a name.
        val extra = mapOf("x1" to "\"estado\":\"RECHAZADO\",\"horaEpoch\":5", "x2" to "\"estado\":\"TERMINADO\",\"horaEpoch\":2",
                "x3" to "\"estado\":\"ACEPTADO\",\"horaEpoch\":9,\"nameProfesor\":\"Rosa Diaz\",\"archivos\":[{\"name_archivo\":\"a\",\"size_archivo\":\"2 KB\",\"tipo_archivo\":\"pdf\",\"url_archivo\":\"u\"},{\"name_archivo\":\"b\"}]",
                "x4" to "\"estado\":\"ACEPTADO\",\"horaEpoch\":3", "x5" to "\"horaEpoch\":1", "x6" to "\"estado\":\"ENVIADO\",\"horaEpoch\":4")
                .entries.joinToString("") { "\"${it.key}\":{\"alumno\":\"alumno01\",${it.value}}," }
        // y1: another student's request to the same teacher
        data(SAMPLE.replace("\"solicitudes\": {", "\"solicitudes\": {$extra\"y1\":{\"alumno\":\"alumno02\",\"profesor\":\"profesor01\"},"))
        signIn()
    }

    private fun peticiones(): List<PeticionAsesoria> {
        var out = listOf<PeticionAsesoria>()
        // The subscriber keeps the last emitted list, and idle lets the database callback deliver
        // it.
        PeticionDataRepository(PeticionSourceFirebase(FirebaseDatabase.getInstance())).obtenerAsesorias().subscribe { out = it }
        idle()
        return out
    }

    @Test
    fun mapperStateCodesAndFiles() {
        withRequests()
        val p = peticiones().associateBy { it.id }
        // The codes are ACEPTADO 0, ENVIADO 1, RECHAZADO 2, TERMINADO 3, and 4 for a missing
        // estado; y1 is absent because only alumno01's requests come back.
        assertEquals(mapOf("s1" to 1, "x1" to 2, "x2" to 3, "x3" to 0, "x4" to 0, "x5" to 4, "x6" to 1), p.mapValues { it.value.estadoNumber })
        // Fields missing from a file entry fall back to Documento's defaults, and a request
        // without archivos maps to an empty list.
        assertEquals(listOf(Documento("a", "2 KB", "pdf", "u"), Documento("b")), p["x3"]!!.documentos)
        assertEquals(listOf<Documento>(), p["x1"]!!.documentos)
    }

    @Test
    fun requestsByTime() {
        withRequests()
        var byTime = listOf<PeticionAsesoria>()
        GetPeticionUseCase(PeticionDataRepository(PeticionSourceFirebase(FirebaseDatabase.getInstance()))).obtenerAsesorias().subscribe { byTime = it }
        idle()
        // Ascending horaEpoch: 1, 2, 3, 4, 5, 9, then s1's much larger value.
        assertEquals(listOf("x5", "x2", "x4", "x6", "x1", "x3", "s1"), byTime.map { it.id })
    }

    private fun requestsTab(): Pair<MainActivity, RecyclerView> {
        val a = start(MainActivity::class.java)
        // Selecting the tab item shows the requests fragment, and idle lets its data load.
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationAM).selectedItemId = R.id.asesorias
        idle()
        return a to a.findViewById(R.id.rvAsesoriasFA)
    }

    private fun search(a: MainActivity, q: String) {
        (a.findViewById<Toolbar>(R.id.toolbarAM).menu.findItem(R.id.search).actionView as SearchView).setQuery(q, false)
        // the adapter's filter runs on its own thread, then posts to the main looper
        ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() }
        idle()
    }

    @Test
    fun requestsListSearchAndCancel() {
        withRequests()
        val (a, rv) = requestsTab()
        // The seven rows are s1 and x1 to x6; y1 is left out.
        assertEquals(7, rv.adapter!!.itemCount)
        val states = (0..5).map { row(rv, it).findViewById<TextView>(R.id.estadoIA) }
        // Rows sort by state code, then by time: x4, x3, x6, s1, x1, x2, with x5 (no state) last
        // and not read here.
        assertEquals(listOf("Aceptado", "Aceptado", "Pendiente de aceptación", "Pendiente de aceptación", "Rechazado", "Terminado"),
                states.map { it.text.toString() })
        // Pending rows have black text, and every other state has white text.
        assertEquals(listOf(WHITE, WHITE, BLACK, BLACK, WHITE, WHITE), states.map { it.currentTextColor })
        // by state, then by time: x4 (3) before x3 (9), Rosa Diaz's
        assertEquals("Rosa Diaz", row(rv, 1).text(R.id.teacherNameIA))
        assertEquals("Carlos Mendoza", row(rv, 3).text(R.id.teacherNameIA))
        // The date row joins dia and hora with a dash.
        assertEquals("4/1/2027 (Lunes) - 3 p.m - 4 p.m", row(rv, 3).text(R.id.fechaIA))
        // search by teacher name in the toolbar; a request no longer pending cannot be selected
        search(a, "Rosa")
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals("Rosa Diaz", row(rv, 0).text(R.id.teacherNameIA))
        // x3 is accepted, so selecting it is refused.
        row(rv, 0).performLongClick()
        assertEquals("Solo puede eliminar asesorias pendientes por aprobar.", toast())
        // selecting and unselecting one leaves the search working
        search(a, "")
        // Row 3 is s1, which is pending; the second long-press unselects it.
        row(rv, 3).performLongClick()
        row(rv, 3).performLongClick()
        idle()
        search(a, "Rosa")
        assertEquals(1, rv.adapter!!.itemCount)
        // a pending one is cancelled
        search(a, "")
        row(rv, 3).performLongClick()
        // The delete item asks for confirmation before it removes anything, and idle lets the
        // dialog appear.
        shadowOf(a).clickMenuItem(R.id.delete)
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs only the posted click, so the loading screen is started before the delete
        // completes.
        shadowOf(Looper.getMainLooper()).runOneTask()
        next(a)
        assertNull(db("solicitudes/s1"))
        // Only s1 is gone; y1 and alumno01's other requests stay.
        assertEquals(setOf("x1", "x2", "x3", "x4", "x5", "x6", "y1"), requests().keys)
        assertEquals(6, rv.adapter!!.itemCount)
        // the selection is over: the search filters and a tap opens the detail
        search(a, "Rosa")
        assertEquals(1, rv.adapter!!.itemCount)
        row(rv, 0).performClick()
        assertEquals(DetalleActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // a second cancel that ends before its loading screen is up: that screen closes as it opens
        search(a, "")
        // After s1 is removed the order is x4, x3, x6 and so on, so row 2 is x6, the remaining
        // pending request.
        row(rv, 2).performLongClick()
        shadowOf(a).clickMenuItem(R.id.delete)
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A full idle lets the delete finish before next creates the loading screen.
        idle()
        assertNull(db("solicitudes/x6"))
        assertTrue(next(a).isFinishing)
        // a teacher only looks
        signIn("Profesor")
        val (_, rv2) = requestsTab()
        row(rv2, 0).performLongClick()
        assertEquals("Usted solo puede visualizar las asesorias.", toast())
    }

    @Test
    fun requestFilter() {
        withRequests()
        val (a, rv) = requestsTab()
        val none = a.findViewById<View>(R.id.noAsesoriasFA)
        // Matching ignores case and accepts a partial name that includes the space.
        search(a, "rOSA d")
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals("Rosa Diaz", row(rv, 0).text(R.id.teacherNameIA))
        search(a, "Perez")
        assertEquals(0, rv.adapter!!.itemCount)
        // An empty result shows the no-requests view.
        assertEquals(View.VISIBLE, none.visibility)
        search(a, "")
        assertEquals(7, rv.adapter!!.itemCount)
        // Lays the list out before the visibility check.
        row(rv, 0)
        assertEquals(View.GONE, none.visibility)
    }
}
