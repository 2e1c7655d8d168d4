/*
 * Injects dependencies into an existing AsesoriasFragment instance. injectMembers first sets the
 * child fragment injector that the DaggerFragment base class keeps, then assigns mPresenter. Both
 * values are fetched from their providers on every call.
 */
package com.tormelio.asistenciaulima.presentation.views;

import android.support.v4.app.Fragment;

import com.tormelio.asistenciaulima.presentation.presenters.AsesoriasPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AsesoriasFragment_MembersInjector implements MembersInjector<AsesoriasFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AsesoriasPresenter> mPresenterProvider;

  public AsesoriasFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AsesoriasPresenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AsesoriasFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AsesoriasPresenter> mPresenterProvider) {
    return new AsesoriasFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AsesoriasFragment instance) {
    // Setting the child injector through DaggerFragment's injector means AsesoriasFragment must
    // extend that base class.
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly. This needs mPresenter to be visible within this package, and the
   * value is stored without a null check.
   */
  public static void injectMPresenter(
      AsesoriasFragment instance, AsesoriasPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
