/*
 * Builds one injection graph for App from the Android support injection, app, data, Firebase,
 * builders and binding modules, and injects App through AndroidInjector.
 */
package com.tormelio.asistenciaulima

import com.tormelio.asistenciaulima.data.DataModule
import com.tormelio.asistenciaulima.data.sources.FirebaseModule
import com.tormelio.asistenciaulima.presentation.BindingModule
import com.tormelio.asistenciaulima.presentation.BuildersModule

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

/**
 * The application graph; DaggerAppComponent is its checked-in implementation.
 */
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, DataModule::class,
    FirebaseModule::class, BuildersModule::class, BindingModule::class])
interface AppComponent : AndroidInjector<App> {

    /**
     * Extending AndroidInjector.Builder lets the App instance be seeded into the graph before it
     * is built.
     */
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<App>()

}
