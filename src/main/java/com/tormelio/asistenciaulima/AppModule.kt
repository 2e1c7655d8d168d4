/*
 * Dagger module that supplies the App instance wherever a Context is injected.
 */
package com.tormelio.asistenciaulima

import android.content.Context

import dagger.Module
import dagger.Provides

@Module
class AppModule {

    @Provides
    fun provideContext(app: App): Context {
        return app
    }

}
