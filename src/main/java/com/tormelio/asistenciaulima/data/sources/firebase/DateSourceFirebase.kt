/*
 * Fetches the cycle start and end days from Firebase Remote Config and passes them to a callback
 * as a two-element list, start first. Settings and in-app defaults are applied again on each
 * getDates call before fetching.
 */
package com.tormelio.asistenciaulima.data.sources.firebase

import com.tormelio.asistenciaulima.R
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.util.ArrayList

import javax.inject.Inject

class DateSourceFirebase @Inject constructor(private val firebaseDatabase: FirebaseDatabase) {

    val mFirebaseRemoteConfig: FirebaseRemoteConfig

    fun getDates(callback: (List<Long>) -> Unit) {
        val listDates: ArrayList<Long> = ArrayList()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        mFirebaseRemoteConfig.setConfigSettings(configSettings)
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)

        // cacheExpiration is in seconds, so 43200 lets cached values up to 12 hours old satisfy
        // the fetch. The callback runs only on success; a failed fetch produces no call.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        listDates.add(mFirebaseRemoteConfig.getLong("dia_inicio_ciclo"))
                        listDates.add(mFirebaseRemoteConfig.getLong("dia_fin_ciclo"))
                        callback(listDates)
                    }
                }
    }

    init {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    }

    /**
     * This value is read at each getDates call, so a change affects the next fetch.
     */
    var cacheExpiration = 43200L
}
