/*
 * Injects an existing ChatFragment by setting the child fragment injector inherited from
 * DaggerFragment, then its ChatPresenter field. Each value comes from its provider at injection
 * time.
 */
package com.tormelio.asistenciaulima.presentation.views;

import android.support.v4.app.Fragment;

import com.tormelio.asistenciaulima.presentation.presenters.ChatPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ChatPresenter> mPresenterProvider;

  public ChatFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ChatPresenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ChatPresenter> mPresenterProvider) {
    return new ChatFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // This call only accepts the instance if ChatFragment is a DaggerFragment subtype. It
    // populates the injector used for nested fragments.
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct assignment: the field must be visible to this package, and the value is not checked
   * before it is stored.
   */
  public static void injectMPresenter(ChatFragment instance, ChatPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
