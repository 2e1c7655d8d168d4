/*
 * Builds LoginPresenter objects from a view provider and a GetUserUseCase provider. Both are
 * resolved only when get() is called.
 */
package com.tormelio.asistenciaulima.presentation.presenters;

import com.tormelio.asistenciaulima.domain.usecases.GetUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginPresenter.View> viewProvider;

  private final Provider<GetUserUseCase> useCaseProvider;

  public LoginPresenter_Factory(
      Provider<LoginPresenter.View> viewProvider,
      Provider<GetUserUseCase> useCaseProvider) {
    this.viewProvider = viewProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public LoginPresenter get() {
    // Yields a new presenter every call. The view and user use case are pulled from their
    // providers in constructor order.
    return new LoginPresenter(viewProvider.get(), useCaseProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<LoginPresenter.View> viewProvider,
      Provider<GetUserUseCase> useCaseProvider) {
    return new LoginPresenter_Factory(viewProvider, useCaseProvider);
  }
}
