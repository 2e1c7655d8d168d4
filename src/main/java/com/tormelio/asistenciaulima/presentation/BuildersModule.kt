/*
 * Dagger-Android module that lists which activities and fragments can receive member injection.
 * For each @ContributesAndroidInjector method, Dagger generates a subcomponent and an
 * AndroidInjector for the returned type and registers it in the injector map keyed by that class.
 * A screen then asks for its injector, for example through AndroidInjection.inject, to get its
 * @Inject fields filled. These methods are never called at runtime; only their return types
 * matter.
 */
package com.tormelio.asistenciaulima.presentation

import com.tormelio.asistenciaulima.presentation.views.AsesoriasActivity
import com.tormelio.asistenciaulima.presentation.views.AsesoriasFragment
import com.tormelio.asistenciaulima.presentation.views.ChatActivity
import com.tormelio.asistenciaulima.presentation.views.ChatFragment
import com.tormelio.asistenciaulima.presentation.views.DetalleActivity
import com.tormelio.asistenciaulima.presentation.views.InformacionActivity
import com.tormelio.asistenciaulima.presentation.views.LoginActivity
import com.tormelio.asistenciaulima.presentation.views.MainActivity
import com.tormelio.asistenciaulima.presentation.views.QrActivity
import com.tormelio.asistenciaulima.presentation.views.SplashActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BuildersModule {

    /**
     * No modules are listed on the annotation, so each generated subcomponent sees only the
     * bindings of the graph it is installed into.
     */
    @ContributesAndroidInjector
    abstract fun contributeSplashActivityInjector(): SplashActivity

    @ContributesAndroidInjector
    abstract fun contributeLoginActivityInjector(): LoginActivity

    @ContributesAndroidInjector
    abstract fun contributeMainActivityInjector(): MainActivity

    /**
     * Fragment entries go through the fragment injector of the host activity or application rather
     * than the activity injector map.
     */
    @ContributesAndroidInjector
    abstract fun contributeChatFragmentInjector(): ChatFragment

    @ContributesAndroidInjector
    abstract fun contributeAsesoriaFragmentInjector(): AsesoriasFragment

    @ContributesAndroidInjector
    abstract fun contributeQrActivityInjector(): QrActivity

    @ContributesAndroidInjector
    abstract fun contributeDetalleActivityInjector(): DetalleActivity

    @ContributesAndroidInjector
    abstract fun contributeChatActivityInjector(): ChatActivity

    @ContributesAndroidInjector
    abstract fun contributeAsesoriasActivityInjector(): AsesoriasActivity

    @ContributesAndroidInjector
    abstract fun contributeInformationActivityInjector(): InformacionActivity

}
