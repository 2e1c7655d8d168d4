package com.tormelio.asistenciaulima.presentation;

import android.support.v4.app.Fragment;

import com.tormelio.asistenciaulima.presentation.views.ChatFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * This is a dagger.Module.
 * <p>
 * Inject your Fragment here like this:
 * <pre><code>
 *   {@literal @}Binds {@literal @}IntoMap {@literal @}FragmentKey(YourFragment.class)
 *   abstract AndroidInjector.Factory&lt;? extends Fragment&gt;
 *       bindYourFragmentInjectorFactory(YourFragmentSubcomponent.Builder builder);
 * </code></pre>
 */
@dagger.Module(
  subcomponents = BuildersModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent.class
)
public abstract class BuildersModule_ContributeChatFragmentInjector {
  private BuildersModule_ContributeChatFragmentInjector() {}

  /**
   * Puts this builder into the support Fragment injector map under ChatFragment.class; injecting
   * that fragment finds its factory by this key, and Dagger rejects a second binding with the same
   * key.
   */
  @Binds
  @IntoMap
  @FragmentKey(ChatFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ChatFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each ChatFragment injected.
   */
  @Subcomponent
  public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatFragment> {}
  }
}
