/*
 * Exercises a single chat screen: placing messages on the sender or receiver side according to the
 * signed-in user, sending, live updates from the database, and the teacher-info path to the QR and
 * consultation screens. Messages are stored as senderId-text strings under the chat's chat child.
 * The tests write to that path directly to act as the other side. The QR test swaps Glide's
 * executors for direct ones so the bitmap is already set when the activity starts, then decodes it
 * with ZXing and tears Glide down.
 */
package com.tormelio.asistenciaulima

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.google.common.util.concurrent.MoreExecutors
import com.google.firebase.database.FirebaseDatabase
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.tormelio.asistenciaulima.domain.model.Chat
import com.tormelio.asistenciaulima.presentation.views.AsesoriasActivity
import com.tormelio.asistenciaulima.presentation.views.ChatActivity
import com.tormelio.asistenciaulima.presentation.views.InformacionActivity
import com.tormelio.asistenciaulima.presentation.views.QrActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.ExecutorService

class ConversationTest : AppTest() {

    /**
     * Mirrors the sample's c1 (ids, names, time 100, key c1) with an empty message list; the info
     * test compares the forwarded extra to it with equals.
     */
    private val c1 = Chat("alumno01", "profesor01", arrayListOf(), 100, "Ana Torres", "Carlos Mendoza", "c1")

    /**
     * Uses an explicit intent so the activity receives the extra as on a real launch; start also
     * idles the main looper.
     */
    private fun <T : Activity> open(type: Class<T>, key: String, value: java.io.Serializable) =
            start(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value))

    private fun chat(type: String = "Alumno"): Activity {
        // Signing in first matters, because the side of each message depends on the signed-in uid.
        signIn(type)
        return open(ChatActivity::class.java, "chat", c1)
    }

    /** Each message row as "yo:" (sender side) and/or "otro:" (receiver side) plus the shown text. */
    private fun messages(a: Activity): List<String> {
        val rv = a.findViewById<RecyclerView>(R.id.rvChatAC)
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.adapter!!.itemCount).map {
            val v = rv.findViewHolderForAdapterPosition(it)!!.itemView
            fun side(ly: Int, tv: Int, s: String) =
                    if (v.findViewById<View>(ly).visibility == View.VISIBLE) s + v.findViewById<TextView>(tv).text.trim() else ""
            side(R.id.lyEmisorICA, R.id.tvEmisorICA, "yo:") + side(R.id.lyReceptorICA, R.id.tvReceptorICA, "otro:")
        }
    }

    /**
     * Null when the toolbar menu has no item with that id.
     */
    private fun menu(a: Activity, id: Int) = a.findViewById<Toolbar>(R.id.toolbarAC).menu.findItem(id)

    @Test
    fun conversationShowsLiveMessagesAndSends() {
        val a = chat()
        // alumno01-Hola is the student's own message, and profesor01-Buenas is the teacher's.
        assertEquals(listOf("yo:Hola", "otro:Buenas"), messages(a))
        a.findViewById<EditText>(R.id.tvChatAC).setText("Que tal")
        a.findViewById<View>(R.id.ibSendAC).performClick()
        idle()
        // The message is stored with its sender prefix under a new key, and time moves past the
        // sample's 100.
        assertTrue((db("chat/c1/chat") as Map<*, *>).values.contains("alumno01-Que tal"))
        assertTrue(db("chat/c1/time") as Long > 100)
        assertEquals("yo:Que tal", messages(a)[2])
        // The first send cleared the field, so this send is refused with a toast.
        a.findViewById<View>(R.id.ibSendAC).performClick()
        assertEquals("Ingrese el mensaje a enviar", toast())
        assertTrue(menu(a, R.id.info) != null)
    }

    @Test
    fun teacherInfoOpensQrAndAsesorias() {
        val a = chat()
        a.findViewById<Toolbar>(R.id.toolbarAC).menu.performIdentifierAction(R.id.info, 0)
        // The info item starts InformacionActivity, and next creates it from the recorded intent.
        val info = next(a) as InformacionActivity
        info.findViewById<View>(R.id.llQRAI).performClick()
        val qr = shadowOf(info).nextStartedActivity
        assertEquals(QrActivity::class.java.name, qr.component!!.className)
        // The QR screen receives the teacher's uid taken from the chat.
        assertEquals("profesor01", qr.getStringExtra("qr"))
        info.findViewById<View>(R.id.llAsesoriasAI).performClick()
        val asesorias = shadowOf(info).nextStartedActivity
        assertEquals(AsesoriasActivity::class.java.name, asesorias.component!!.className)
        assertEquals(c1, asesorias.getSerializableExtra("chat"))
    }

    @Test
    @Config(qualifiers = "xhdpi") // the 250dp ImageView is 500 px, so Glide keeps the bitmap as it is
    fun qrShowsTheTeacherIdAs500x500Code() {
        signIn()
        // Glide decodes on the calling thread, so the image is set once the main looper is idle.
        val direct = GlideExecutor::class.java.getDeclaredConstructor(ExecutorService::class.java)
                .apply { isAccessible = true }.newInstance(MoreExecutors.newDirectExecutorService())
        // Glide.init replaces the default instance; the tearDown at the end keeps this setup out
        // of later tests.
        Glide.init(RuntimeEnvironment.getApplication(), GlideBuilder().setSourceExecutor(direct).setDiskCacheExecutor(direct))
        val a = open(QrActivity::class.java, "qr", "profesor01")
        val bitmap = (a.findViewById<ImageView>(R.id.ivQRAQ).drawable as BitmapDrawable).bitmap
        assertEquals(500, bitmap.width)
        assertEquals(500, bitmap.height)
        // getPixels fills a row-major ARGB array with a stride of 500, the form that
        // RGBLuminanceSource takes.
        val pixels = IntArray(500 * 500).also { bitmap.getPixels(it, 0, 500, 0, 0, 500, 500) }
        val code = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(500, 500, pixels)))
        // Decoding back to profesor01 shows that the bitmap is a readable QR code of the id.
        assertEquals("profesor01", QRCodeReader().decode(code).text)
        Glide.tearDown()
    }

    @Test
    fun teacherSeesOwnMessagesOnTheSenderSideWithTheirDashes() {
        val a = chat("Profesor")
        // Only the first dash separates the uid from the text, so the 2-3 inside the message
        // survives.
        FirebaseDatabase.getInstance().reference.child("chat/c1/chat/m3").setValue("profesor01-Nos vemos el 2-3 de mayo")
        idle()
        // For the teacher the sides flip: alumno01's Hola shows as otro, and profesor01's messages
        // show as yo.
        assertEquals(listOf("otro:Hola", "yo:Buenas", "yo:Nos vemos el 2-3 de mayo"), messages(a))
        // A teacher gets no info item.
        assertNull(menu(a, R.id.info))
    }

    @Test
    fun changedOrRemovedMessagesAddNoRow() {
        val a = chat()
        // Changing m1 and removing m2 add no child, so the list keeps its two original rows and
        // their original texts.
        FirebaseDatabase.getInstance().reference.child("chat/c1/chat/m1").setValue("alumno01-Editado")
        FirebaseDatabase.getInstance().reference.child("chat/c1/chat/m2").setValue(null)
        idle()
        assertEquals(listOf("yo:Hola", "otro:Buenas"), messages(a))
    }
}
