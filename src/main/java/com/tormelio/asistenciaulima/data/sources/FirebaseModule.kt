/*
 * Gives Dagger a FirebaseDatabase so the data sources below can receive it by constructor
 * injection.
 */
package com.tormelio.asistenciaulima.data.sources

import com.google.firebase.database.FirebaseDatabase

import dagger.Module
import dagger.Provides

@Module
class FirebaseModule {
    @Provides
    fun provideFirebaseDatabase(): FirebaseDatabase {
        return FirebaseDatabase.getInstance()
    }
}
