/*
 * Creates ChatPresenter objects on demand from a view provider and a GetChatListUseCase provider.
 * Neither provider is touched until get() runs.
 */
package com.tormelio.asistenciaulima.presentation.presenters;

import com.tormelio.asistenciaulima.domain.usecases.GetChatListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final Provider<ChatPresenter.View> viewProvider;

  private final Provider<GetChatListUseCase> useCaseProvider;

  public ChatPresenter_Factory(
      Provider<ChatPresenter.View> viewProvider,
      Provider<GetChatListUseCase> useCaseProvider) {
    this.viewProvider = viewProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ChatPresenter get() {
    // Constructs a separate presenter per call. Sharing of the view or use case between presenters
    // depends on how those providers are bound.
    return new ChatPresenter(viewProvider.get(), useCaseProvider.get());
  }

  public static Factory<ChatPresenter> create(
      Provider<ChatPresenter.View> viewProvider,
      Provider<GetChatListUseCase> useCaseProvider) {
    return new ChatPresenter_Factory(viewProvider, useCaseProvider);
  }
}
