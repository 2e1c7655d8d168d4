/*
 * Supplies AsesoriasPresenter objects from a view provider and a GetAsesoriaUseCase provider. Both
 * lookups wait until get() is called.
 */
package com.tormelio.asistenciaulima.presentation.presenters;

import com.tormelio.asistenciaulima.domain.usecases.GetAsesoriaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AsesoriasPresenter_Factory implements Factory<AsesoriasPresenter> {
  private final Provider<AsesoriasPresenter.View> viewProvider;

  private final Provider<GetAsesoriaUseCase> useCaseProvider;

  public AsesoriasPresenter_Factory(
      Provider<AsesoriasPresenter.View> viewProvider,
      Provider<GetAsesoriaUseCase> useCaseProvider) {
    this.viewProvider = viewProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public AsesoriasPresenter get() {
    // A fresh presenter is built on each call. Whether the view and use case are shared between
    // calls depends only on how their providers are bound.
    return new AsesoriasPresenter(viewProvider.get(), useCaseProvider.get());
  }

  public static Factory<AsesoriasPresenter> create(
      Provider<AsesoriasPresenter.View> viewProvider,
      Provider<GetAsesoriaUseCase> useCaseProvider) {
    return new AsesoriasPresenter_Factory(viewProvider, useCaseProvider);
  }
}
