package com.tormelio.asistenciaulima

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import com.google.firebase.FirebaseStandIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rx.Scheduler
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers

/**
 * Shared ground of the tests: the app runs as Robolectric starts it, the stand-ins hold each test's
 * own data and RxJava's io scheduler is immediate.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun immediateIo() {
        RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }
        data(SAMPLE)
    }

    @After
    fun resetHooks() {
        RxJavaHooks.reset()
    }

    /** The network fails: the io scheduler takes no work from its use after the first [after] ones. */
    fun offline(after: Int = 0) {
        var uses = 0
        RxJavaHooks.setOnIOScheduler {
            if (uses++ < after) Schedulers.immediate() else object : Scheduler() {
                override fun createWorker(): Worker = throw IllegalStateException("sin red")
            }
        }
    }

    /** Starts the stand-ins from [json]: "database", "accounts" and "remoteConfig". */
    fun data(json: String) {
        val file = folder.newFile()
        file.writeText(json)
        System.setProperty("firebase.data", file.path)
        System.setProperty("firebase.storage", folder.root.path)
        FirebaseStandIn.reset()
        FirebaseStandIn.data()
    }

    /** Signs in as the sample student or teacher, as LoginPresenter leaves it. */
    fun signIn(type: String = "Alumno") {
        val email = if (type == "Alumno") "ana@ulima.pe" else "carlos@ulima.pe"
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "clave")
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userType", type).commit()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** Creates the activity that [from] started last, from its recorded intent, as the system would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The database's value at [path]. */
    fun db(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().reference.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                value = snapshot.value
            }
        })
        idle()
        return value
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    companion object {
        /** A student, a teacher with two weekly slots, their chat and one pending request. */
        const val SAMPLE = """{
  "accounts": [{"email": "ana@ulima.pe", "password": "clave", "uid": "alumno01"},
               {"email": "carlos@ulima.pe", "password": "clave", "uid": "profesor01"}],
  "remoteConfig": {"dia_inicio_ciclo": 1798779600000, "dia_fin_ciclo": 1800007200000},
  "database": {
    "user": {"alumno01": {"name": "Ana Torres", "type": "Alumno"},
             "profesor01": {"name": "Carlos Mendoza", "type": "Profesor"},
             "profesor02": {"name": "Rosa Diaz", "type": "Profesor"}},
    "asesoria": {"profesor01": [{"dia": "Lunes", "horaInicio": "3 p.m", "horaFin": "4 p.m", "lugar": "H-401", "dayOfWeek": 2},
                                {"dia": "Jueves", "horaInicio": "10 a.m", "horaFin": "11 a.m", "lugar": "B-3", "dayOfWeek": 5}]},
    "chat": {"c1": {"alumno": "alumno01", "profesor": "profesor01", "nameAlumno": "Ana Torres",
                    "nameProfesor": "Carlos Mendoza", "time": 100, "chat": {"m1": "alumno01-Hola", "m2": "profesor01-Buenas"}}},
    "solicitudes": {"s1": {"alumno": "alumno01", "profesor": "profesor01", "nameAlumno": "Ana Torres",
                           "nameProfesor": "Carlos Mendoza", "dia": "4/1/2027 (Lunes)", "hora": "3 p.m - 4 p.m",
                           "lugar": "H-401", "tema": "Derivadas", "estado": "ENVIADO", "horaEpoch": 1799096400000,
                           "archivos": [{"name_archivo": "temario", "size_archivo": "1 KB", "tipo_archivo": "txt",
                                         "url_archivo": "gs://bucket/solicitudes/s1/temario.txt"}]}}
  }
}"""
    }
}
