package com.tormelio.asistenciaulima.presentation.views;

import com.tormelio.asistenciaulima.presentation.presenters.MainPresenter;

/**
 * Sets the MainPresenter that DaggerAppComponent hands a MainActivity.
 */
public final class MainActivity_MembersInjector {

  public static void injectMPresenter(MainActivity instance, MainPresenter mPresenter) {
    // Assigns the field directly, so mPresenter must stay package-visible.
    instance.mPresenter = mPresenter;
  }
}
