/*
 * Fills the injectable fields of an AsesoriasActivity instance after the instance already exists.
 * injectMembers first sets the two fragment injectors held by its DaggerAppCompatActivity base
 * class, then assigns mPresenter from its provider. Each provider is asked for a value on every
 * injection, so injecting twice overwrites all three fields with freshly resolved values. The
 * static injectMPresenter lets the presenter field be set on its own, without the fragment
 * injectors.
 */
package com.tormelio.asistenciaulima.presentation.views;

import android.support.v4.app.Fragment;

import com.tormelio.asistenciaulima.presentation.presenters.AsesoriasActivityPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AsesoriasActivity_MembersInjector implements MembersInjector<AsesoriasActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<AsesoriasActivityPresenter> mPresenterProvider;

  public AsesoriasActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AsesoriasActivityPresenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AsesoriasActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AsesoriasActivityPresenter> mPresenterProvider) {
    return new AsesoriasActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AsesoriasActivity instance) {
    // These two calls fill the fields inherited from DaggerAppCompatActivity. Passing the instance
    // there requires AsesoriasActivity to extend that class.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The field is assigned directly, so mPresenter must not be private and must be reachable from
   * this package. The value is stored without any null check.
   */
  public static void injectMPresenter(
      AsesoriasActivity instance, AsesoriasActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
