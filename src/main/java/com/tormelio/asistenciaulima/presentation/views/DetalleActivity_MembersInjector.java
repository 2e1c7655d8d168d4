/*
 * Populates the injectable fields of an existing DetalleActivity. It sets the two fragment
 * injectors kept by its DaggerAppCompatActivity parent first, then the DetallePresenter field.
 * Every provider is queried on each injectMembers call, so the fields always end up holding
 * freshly resolved values. The static injectMPresenter exposes the presenter assignment alone.
 */
package com.tormelio.asistenciaulima.presentation.views;

import android.support.v4.app.Fragment;

import com.tormelio.asistenciaulima.presentation.presenters.DetallePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DetalleActivity_MembersInjector implements MembersInjector<DetalleActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<DetallePresenter> mPresenterProvider;

  public DetalleActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DetallePresenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DetalleActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DetallePresenter> mPresenterProvider) {
    return new DetalleActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DetalleActivity instance) {
    // Passing the instance here requires DetalleActivity to extend DaggerAppCompatActivity. These
    // two calls set the support and framework fragment injectors that the base class holds.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Sets the field directly, so it needs mPresenter to be non-private and package-reachable. The
   * argument is stored without validation.
   */
  public static void injectMPresenter(
      DetalleActivity instance, DetallePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
