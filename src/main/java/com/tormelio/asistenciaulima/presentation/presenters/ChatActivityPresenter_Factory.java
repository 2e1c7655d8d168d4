/*
 * Supplies ChatActivityPresenter objects by pairing a view provider with a GetChatListUseCase
 * provider. Both are resolved lazily, inside get().
 */
package com.tormelio.asistenciaulima.presentation.presenters;

import com.tormelio.asistenciaulima.domain.usecases.GetChatListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatActivityPresenter_Factory implements Factory<ChatActivityPresenter> {
  private final Provider<ChatActivityPresenter.View> viewProvider;

  private final Provider<GetChatListUseCase> useCaseProvider;

  public ChatActivityPresenter_Factory(
      Provider<ChatActivityPresenter.View> viewProvider,
      Provider<GetChatListUseCase> useCaseProvider) {
    this.viewProvider = viewProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ChatActivityPresenter get() {
    // Each call returns a new presenter. The view and the chat-list use case are fetched from
    // their providers at that moment, not when the factory is created.
    return new ChatActivityPresenter(viewProvider.get(), useCaseProvider.get());
  }

  public static Factory<ChatActivityPresenter> create(
      Provider<ChatActivityPresenter.View> viewProvider,
      Provider<GetChatListUseCase> useCaseProvider) {
    return new ChatActivityPresenter_Factory(viewProvider, useCaseProvider);
  }
}
