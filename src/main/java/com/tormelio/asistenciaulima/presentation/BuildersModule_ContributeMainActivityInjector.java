package com.tormelio.asistenciaulima.presentation;

import android.app.Activity;

import com.tormelio.asistenciaulima.presentation.views.MainActivity;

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
  subcomponents = BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent.class
)
public abstract class BuildersModule_ContributeMainActivityInjector {
  private BuildersModule_ContributeMainActivityInjector() {}

  /**
   * Puts this builder into the Activity injector map under MainActivity.class; injecting that
   * activity finds its factory by this key, and Dagger rejects a second binding with the same key.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each MainActivity injected.
   */
  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
