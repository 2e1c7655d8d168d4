/*
 * Supplies MainPresenter objects from three providers: the view, a chat-list use case and a user
 * use case. All three are resolved lazily, each time get() is called.
 */
package com.tormelio.asistenciaulima.presentation.presenters;

import com.tormelio.asistenciaulima.domain.usecases.GetChatListUseCase;
import com.tormelio.asistenciaulima.domain.usecases.GetUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainPresenter.View> viewProvider;

  /**
   * The generic useCaseProvider name refers here to the chat-list use case. The user use case has
   * its own field below.
   */
  private final Provider<GetChatListUseCase> useCaseProvider;

  private final Provider<GetUserUseCase> userUseCaseProvider;

  public MainPresenter_Factory(
      Provider<MainPresenter.View> viewProvider,
      Provider<GetChatListUseCase> useCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.useCaseProvider = useCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public MainPresenter get() {
    // Creates a new presenter per call. Arguments go in the order view, chat-list use case, user
    // use case, so a change to the presenter's constructor must be matched here.
    return new MainPresenter(viewProvider.get(), useCaseProvider.get(), userUseCaseProvider.get());
  }

  public static Factory<MainPresenter> create(
      Provider<MainPresenter.View> viewProvider,
      Provider<GetChatListUseCase> useCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider) {
    return new MainPresenter_Factory(viewProvider, useCaseProvider, userUseCaseProvider);
  }
}
