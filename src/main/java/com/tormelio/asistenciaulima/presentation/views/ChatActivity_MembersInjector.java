/*
 * Fills an existing ChatActivity's injectable fields in a fixed sequence. It sets the
 * support-library and framework fragment injectors on its DaggerAppCompatActivity base, then the
 * ChatActivityPresenter. The providers are resolved on each injectMembers call, so repeated
 * injection replaces every field. injectMPresenter is static so the presenter can be assigned
 * independently of the fragment injectors.
 */
package com.tormelio.asistenciaulima.presentation.views;

import android.support.v4.app.Fragment;

import com.tormelio.asistenciaulima.presentation.presenters.ChatActivityPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ChatActivityPresenter> mPresenterProvider;

  public ChatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ChatActivityPresenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ChatActivityPresenter> mPresenterProvider) {
    return new ChatActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Both fragment injectors belong to the DaggerAppCompatActivity superclass, so ChatActivity
    // must extend it for these calls to accept the instance.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A plain field store: mPresenter must stay non-private and in this package's reach, and a null
   * argument is stored unchanged.
   */
  public static void injectMPresenter(
      ChatActivity instance, ChatActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
