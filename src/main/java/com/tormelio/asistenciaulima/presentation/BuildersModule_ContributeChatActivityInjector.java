package com.tormelio.asistenciaulima.presentation;

import android.app.Activity;

import com.tormelio.asistenciaulima.presentation.views.ChatActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is a dagger.Module.
 * <p>
 * Inject your Activity here like this:
 * <pre><code>
 *   {@literal @}Binds {@literal @}IntoMap {@literal @}ActivityKey(YourActivity.class)
 *   abstract AndroidInjector.Factory&lt;? extends Activity&gt;
 *       bindYourActivityInjectorFactory(YourActivitySubcomponent.Builder builder);
 * </code></pre>
 */
@dagger.Module(subcomponents = BuildersModule_ContributeChatActivityInjector.ChatActivitySubcomponent.class)
public abstract class BuildersModule_ContributeChatActivityInjector {
  private BuildersModule_ContributeChatActivityInjector() {}

  /**
   * Puts this builder into the Activity injector map under ChatActivity.class; injecting that
   * activity finds its factory by this key, and Dagger rejects a second binding with the same key.
   */
  @Binds
  @IntoMap
  @ActivityKey(ChatActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ChatActivitySubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each ChatActivity injected.
   */
  @Subcomponent
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatActivity> {}
  }
}
