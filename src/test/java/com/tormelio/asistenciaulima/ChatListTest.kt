/*
 * Checks the chat list tab of MainActivity: which chats each user type sees and in what order, the
 * toolbar search over teacher names, and the student-only delete with its confirmation and loading
 * screen. Each test seeds the database through main, which splices extra chats into the sample,
 * signs in and starts the activity. Rows are read after an exact 1080x1920 layout. search idles
 * the filter thread before the main looper, so results are posted before the assertions run.
 */
package com.tormelio.asistenciaulima

import android.app.Activity
import android.app.AlertDialog
import android.os.HandlerThread
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.SearchView
import android.widget.TextView
import com.tormelio.asistenciaulima.presentation.views.CargandoActivity
import com.tormelio.asistenciaulima.presentation.views.ChatActivity
import com.tormelio.asistenciaulima.presentation.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class ChatListTest : AppTest() {

    /**
     * A second chat for the same student with profesor02; it is newer (time 300) than the sample's
     * c1 (time 100), so it sorts first.
     */
    private val rosa = """"c2": {"alumno": "alumno01", "profesor": "profesor02", "nameAlumno": "Ana Torres",
        "nameProfesor": "Rosa Diaz", "time": 300, "chat": {"m1": "profesor02-Hola"}},"""

    private fun main(type: String = "Alumno", chats: String = rosa): Activity {
        // replaceFirst hits the top-level chat object, which comes before c1's nested message map,
        // so the extra chats become siblings of c1.
        data(SAMPLE.replaceFirst("\"chat\": {", "\"chat\": {$chats"))
        signIn(type)
        return start(MainActivity::class.java)
    }

    private fun rows(a: Activity): List<View> {
        val rv = a.findViewById<RecyclerView>(R.id.rvFC)
        // Exact specs give the list a real size; without a layout,
        // findViewHolderForAdapterPosition returns null for every position.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun names(a: Activity) = rows(a).map { it.findViewById<TextView>(R.id.teacherNameIC).text.toString() }

    private fun menu(a: Activity) = a.findViewById<Toolbar>(R.id.toolbarAM).menu

    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /** Types [q] in the toolbar's SearchView and lets the adapter's filter thread and the main looper finish. */
    private fun search(a: Activity, q: String) {
        (menu(a).findItem(R.id.search).actionView as SearchView).setQuery(q, false)
        // android.widget.Filter does its work on a HandlerThread named Filter, so only that looper
        // is idled, and only while the thread is alive.
        Thread.getAllStackTraces().keys.filter { it is HandlerThread && it.name == "Filter" && it.isAlive }
                .forEach { shadowOf((it as HandlerThread).looper).idle() }
        idle()
    }

    @Test
    fun chatListShowsTheUsersChatsOrTheErrorCard() {
        val a = main(chats = "")
        val row = rows(a).single()
        assertEquals("Carlos Mendoza", row.findViewById<TextView>(R.id.teacherNameIC).text.toString())
        // The last message is shown without its profesor01- sender prefix.
        assertEquals("Buenas", row.findViewById<TextView>(R.id.lastMessageIC).text.toString())
        assertFalse(shown(a, R.id.errorFC))
        // Renaming the teacher's uid leaves the signed-in teacher with no matching chat, and the
        // error card is shown.
        data(SAMPLE.replace("\"uid\": \"profesor01\"", "\"uid\": \"profesor09\""))
        signIn("Profesor")
        assertTrue(shown(start(MainActivity::class.java), R.id.errorFC))
    }

    @Test
    fun searchShowsMatchingTeachersOrTheNoChatCard() {
        val a = main()
        search(a, "rOsA")
        assertEquals(listOf("Rosa Diaz"), names(a))
        search(a, "zz")
        assertTrue(shown(a, R.id.noChatFC))
    }

    @Test
    fun studentDeletesSelectedChats() {
        val a = main()
        // Rows are newest first, so index 1 is c1 with Carlos Mendoza; pressing back while a row
        // is selected leaves the activity open.
        rows(a)[1].performLongClick()
        a.onBackPressed()
        assertFalse(a.isFinishing)
        menu(a).performIdentifierAction(R.id.delete, 0)
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The loading screen that next creates must already be finishing, because the delete ends
        // once the remaining work runs.
        shadowOf(Looper.getMainLooper()).runOneTask() // only the "Si" click: the loading screen is up before the delete ends
        val loading = next(a)
        assertTrue(loading is CargandoActivity && loading.isFinishing)
        assertNull(db("chat/c1"))
        assertEquals("Rosa Diaz", (db("chat/c2") as Map<*, *>)["nameProfesor"])
        // With the selection over, the delete item is gone from the menu.
        assertNull(menu(a).findItem(R.id.delete))
        // the selection is over: the search filters and a tap opens the chat
        search(a, "zz")
        assertEquals(emptyList<String>(), names(a))
        search(a, "")
        rows(a)[0].performClick()
        assertEquals(ChatActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun teacherCannotSelectChats() {
        val a = main("Profesor")
        rows(a)[0].performLongClick()
        assertEquals("Usted no puede eliminar chats.", toast())
        assertNull(menu(a).findItem(R.id.delete))
    }

    @Test
    fun chatsNewestFirstWithTheStudentsNameForATeacher() {
        val a = main("Profesor", rosa + """"c7": {"alumno": "a7", "profesor": "profesor01", "nameAlumno": "Luis", "time": 500},
            "c8": {"alumno": "a8", "profesor": "profesor01", "nameAlumno": "Eva", "time": 50},""")
        // c2 belongs to profesor02 and is left out; the rest sort by time descending (500, 100,
        // 50) and show the student's name.
        assertEquals(listOf("Luis", "Ana Torres", "Eva"), names(a))
    }

    @Test
    fun filterMatchesTeacherNamesOnlyAndEmptyRestoresAll() {
        val a = main()
        // TORRES appears only in nameAlumno, which the filter ignores.
        search(a, "TORRES")
        assertEquals(emptyList<String>(), names(a))
        search(a, "")
        assertEquals(listOf("Rosa Diaz", "Carlos Mendoza"), names(a))
        assertFalse(shown(a, R.id.noChatFC))
    }
}
