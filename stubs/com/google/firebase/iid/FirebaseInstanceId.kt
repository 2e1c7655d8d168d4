// Stand-in for Firebase Instance ID (not served here): a random token made once per installation,
// kept in the app's shared preferences ("firebase_instance_id").
package com.google.firebase.iid

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseStandIn
import java.util.UUID

class InstanceIdResult internal constructor(val token: String)

class FirebaseInstanceId private constructor() {
    @Synchronized fun getInstanceId(): Task<InstanceIdResult> {
        val preferences = FirebaseStandIn.appContext().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE)
        val token = preferences.getString("token", null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString("token", it).commit() }
        return Tasks.forResult(InstanceIdResult(token))
    }

    companion object {
        private val instance = FirebaseInstanceId()
        @JvmStatic fun getInstance() = instance
    }
}
