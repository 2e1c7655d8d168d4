/*
 * Dagger module that maps each concrete activity or fragment to the View interface its presenter
 * expects. A presenter asking for LoginPresenter.View, for example, receives the LoginActivity
 * being injected. These @Binds methods are abstract and only declare the mapping, and Dagger
 * generates the wiring. Each binding compiles only if the concrete class implements that View
 * interface and an instance of it can be obtained from the graph where this module is installed.
 */
package com.tormelio.asistenciaulima.presentation

import com.tormelio.asistenciaulima.presentation.presenters.AsesoriasActivityPresenter
import com.tormelio.asistenciaulima.presentation.presenters.AsesoriasPresenter
import com.tormelio.asistenciaulima.presentation.presenters.ChatActivityPresenter
import com.tormelio.asistenciaulima.presentation.presenters.ChatPresenter
import com.tormelio.asistenciaulima.presentation.presenters.DetallePresenter
import com.tormelio.asistenciaulima.presentation.presenters.LoginPresenter
import com.tormelio.asistenciaulima.presentation.presenters.MainPresenter
import com.tormelio.asistenciaulima.presentation.views.AsesoriasActivity
import com.tormelio.asistenciaulima.presentation.views.AsesoriasFragment
import com.tormelio.asistenciaulima.presentation.views.ChatActivity
import com.tormelio.asistenciaulima.presentation.views.ChatFragment
import com.tormelio.asistenciaulima.presentation.views.DetalleActivity
import com.tormelio.asistenciaulima.presentation.views.LoginActivity
import com.tormelio.asistenciaulima.presentation.views.MainActivity
import dagger.Binds
import dagger.Module

@Module
abstract class BindingModule {

    /**
     * No new object is built here; the existing LoginActivity instance is handed out as the View.
     */
    @Binds
    abstract fun provideLoginView(activity: LoginActivity): LoginPresenter.View

    @Binds
    abstract fun provideMainView(activity: MainActivity): MainPresenter.View

    /**
     * Fragments bind the same way as activities. ChatFragment backs ChatPresenter.View, while
     * ChatActivity separately backs ChatActivityPresenter.View.
     */
    @Binds
    abstract fun provideChatView(fragment: ChatFragment): ChatPresenter.View

    @Binds
    abstract fun provideAsesoriaView(fragment: AsesoriasFragment): AsesoriasPresenter.View

    @Binds
    abstract fun provideDetalleView(activity: DetalleActivity): DetallePresenter.View

    @Binds
    abstract fun provideChatActivityView(activity: ChatActivity): ChatActivityPresenter.View

    @Binds
    abstract fun provideAsesoriasActivityView(activity: AsesoriasActivity): AsesoriasActivityPresenter.View

}
