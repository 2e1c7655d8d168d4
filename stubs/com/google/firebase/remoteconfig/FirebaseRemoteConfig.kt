// Stand-in for Firebase Remote Config (not served here): defaults from the app's res/xml defaults file,
// server values from "remoteConfig" ({"key": value}) in the file named by the system property
// firebase.data (see FirebaseStandIn); a fetch takes the server values over the defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseStandIn
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfigSettings private constructor(val isDeveloperModeEnabled: Boolean) {
    class Builder {
        private var developerMode = false
        fun setDeveloperModeEnabled(enabled: Boolean) = apply { developerMode = enabled }
        fun build() = FirebaseRemoteConfigSettings(developerMode)
    }
}

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val fetched = HashMap<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) { this.settings = settings }

    /** Reads <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>. */
    @Synchronized fun setDefaults(xmlResId: Int) {
        val parser = FirebaseStandIn.appContext().resources.getXml(xmlResId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) when (parser.eventType) {
            XmlPullParser.START_TAG -> tag = parser.name
            XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") value = parser.text.trim()
            XmlPullParser.END_TAG -> {
                if (parser.name == "entry" && key != null) defaults[key] = value ?: ""
                if (parser.name == "entry") { key = null; value = null }
                tag = null
            }
        }
        parser.close()
    }

    @Synchronized fun fetch(cacheExpirationSeconds: Long): Task<Void> {
        val server = FirebaseStandIn.data().optJSONObject("remoteConfig")
        server?.keys()?.forEach { fetched[it] = server.get(it).toString() }
        return Tasks.forResult(null)
    }

    /** 0 when the key has no value or the value is not a whole number. */
    @Synchronized fun getLong(key: String): Long = (fetched[key] ?: defaults[key])?.toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseStandIn.PerData { FirebaseRemoteConfig() }
        @JvmStatic fun getInstance(): FirebaseRemoteConfig = instance.get()
    }
}
