package com.tormelio.asistenciaulima.presentation;

import android.app.Activity;

import com.tormelio.asistenciaulima.presentation.views.LoginActivity;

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
@dagger.Module(
  subcomponents = BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.class
)
public abstract class BuildersModule_ContributeLoginActivityInjector {
  private BuildersModule_ContributeLoginActivityInjector() {}

  /**
   * Puts this builder into the Activity injector map under LoginActivity.class; injecting that
   * activity finds its factory by this key, and Dagger rejects a second binding with the same key.
   */
  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each LoginActivity injected.
   */
  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
