package com.tormelio.asistenciaulima.presentation;

import android.app.Activity;

import com.tormelio.asistenciaulima.presentation.views.QrActivity;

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
@dagger.Module(subcomponents = BuildersModule_ContributeQrActivityInjector.QrActivitySubcomponent.class)
public abstract class BuildersModule_ContributeQrActivityInjector {
  private BuildersModule_ContributeQrActivityInjector() {}

  /**
   * Puts this builder into the Activity injector map under QrActivity.class; injecting that
   * activity finds its factory by this key, and Dagger rejects a second binding with the same key.
   */
  @Binds
  @IntoMap
  @ActivityKey(QrActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      QrActivitySubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each QrActivity injected.
   */
  @Subcomponent
  public interface QrActivitySubcomponent extends AndroidInjector<QrActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QrActivity> {}
  }
}
