/*
 * Builds AsesoriasActivityPresenter objects for dependency injection. It keeps one provider for
 * each presenter constructor argument and asks all four for values only when get() runs. The
 * constructor and the static create method only store the providers, so nothing is resolved until
 * a presenter is actually requested.
 */
package com.tormelio.asistenciaulima.presentation.presenters;

import com.tormelio.asistenciaulima.domain.usecases.GetAsesoriaUseCase;
import com.tormelio.asistenciaulima.domain.usecases.GetDateUseCase;
import com.tormelio.asistenciaulima.domain.usecases.GetPeticionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AsesoriasActivityPresenter_Factory implements Factory<AsesoriasActivityPresenter> {
  private final Provider<AsesoriasActivityPresenter.View> viewProvider;

  private final Provider<GetAsesoriaUseCase> useCaseProvider;

  private final Provider<GetDateUseCase> dateUseCaseProvider;

  private final Provider<GetPeticionUseCase> peticionUseCaseProvider;

  public AsesoriasActivityPresenter_Factory(
      Provider<AsesoriasActivityPresenter.View> viewProvider,
      Provider<GetAsesoriaUseCase> useCaseProvider,
      Provider<GetDateUseCase> dateUseCaseProvider,
      Provider<GetPeticionUseCase> peticionUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.useCaseProvider = useCaseProvider;
    this.dateUseCaseProvider = dateUseCaseProvider;
    this.peticionUseCaseProvider = peticionUseCaseProvider;
  }

  @Override
  public AsesoriasActivityPresenter get() {
    // Every call constructs a new presenter. Arguments are passed by position in the presenter
    // constructor's order: view, asesoria use case, date use case, then peticion use case. Any
    // change to that constructor's parameter list must be made here too.
    return new AsesoriasActivityPresenter(
        viewProvider.get(), useCaseProvider.get(), dateUseCaseProvider.get(), peticionUseCaseProvider.get());
  }

  public static Factory<AsesoriasActivityPresenter> create(
      Provider<AsesoriasActivityPresenter.View> viewProvider,
      Provider<GetAsesoriaUseCase> useCaseProvider,
      Provider<GetDateUseCase> dateUseCaseProvider,
      Provider<GetPeticionUseCase> peticionUseCaseProvider) {
    return new AsesoriasActivityPresenter_Factory(
        viewProvider, useCaseProvider, dateUseCaseProvider, peticionUseCaseProvider);
  }
}
