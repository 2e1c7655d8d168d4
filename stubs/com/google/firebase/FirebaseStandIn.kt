// Not part of Firebase: shared ground for the Firebase stand-ins in stubs/ (Firebase is not served here).
// Settings (Java system properties):
//   firebase.data    = path of one JSON file {"database": {tree}, "accounts": [{"email","password","uid"}],
//                      "remoteConfig": {"key": value}}; unset means empty data.
//   firebase.storage = folder standing for the storage bucket (object "a/b.pdf" is the file <folder>/a/b.pdf).
// Tests: FirebaseStandIn.reset() drops all state; the next getInstance() re-reads the data file.
// Changing firebase.data to another path does the same by itself.
package com.google.firebase

import android.content.Context
import org.json.JSONObject
import java.io.File

object FirebaseStandIn {
    private var loadedFrom: String? = null
    private var data: JSONObject? = null
    private var generation = 0

    @JvmStatic @Synchronized fun reset() { data = null; generation++ }

    /** The data file's content, (re)read when first needed, after reset() or when firebase.data changes. */
    @Synchronized fun data(): JSONObject {
        val path = System.getProperty("firebase.data")
        if (data == null || path != loadedFrom) {
            data = if (path == null) JSONObject() else JSONObject(File(path).readText())
            loadedFrom = path
            generation++
        }
        return data!!
    }

    /** One instance per loaded data: remade after reset() or a new data file. */
    class PerData<T : Any>(private val make: () -> T) {
        private var made: T? = null
        private var madeIn = -1
        fun get(): T = synchronized(FirebaseStandIn) {
            data()
            if (made == null || madeIn != generation) { made = make(); madeIn = generation }
            made!!
        }
    }

    fun storageFolder(): File = File(System.getProperty("firebase.storage")
            ?: throw IllegalStateException("system property firebase.storage is not set"))

    /** The running application (Robolectric's or the device's). */
    fun appContext(): Context = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context
}
