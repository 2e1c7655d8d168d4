package com.tormelio.asistenciaulima.presentation;

import android.app.Activity;

import com.tormelio.asistenciaulima.presentation.views.DetalleActivity;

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
  subcomponents =
      BuildersModule_ContributeDetalleActivityInjector.DetalleActivitySubcomponent.class
)
public abstract class BuildersModule_ContributeDetalleActivityInjector {
  private BuildersModule_ContributeDetalleActivityInjector() {}

  /**
   * Puts this builder into the Activity injector map under DetalleActivity.class; injecting that
   * activity finds its factory by this key, and Dagger rejects a second binding with the same key.
   */
  @Binds
  @IntoMap
  @ActivityKey(DetalleActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      DetalleActivitySubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each DetalleActivity injected.
   */
  @Subcomponent
  public interface DetalleActivitySubcomponent extends AndroidInjector<DetalleActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DetalleActivity> {}
  }
}
