/*
 * Dagger application class that builds the app's injector, first turning on Firebase Realtime
 * Database disk persistence.
 */
package com.tormelio.asistenciaulima

import com.google.firebase.database.FirebaseDatabase

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class App: DaggerApplication() {

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // Must run before any other use of the database instance, because Firebase rejects
        // enabling persistence afterwards.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        return DaggerAppComponent.builder().create(this)
    }

}
