package com.tormelio.asistenciaulima.presentation;

import android.app.Activity;

import com.tormelio.asistenciaulima.presentation.views.InformacionActivity;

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
      BuildersModule_ContributeInformationActivityInjector.InformacionActivitySubcomponent.class
)
public abstract class BuildersModule_ContributeInformationActivityInjector {
  private BuildersModule_ContributeInformationActivityInjector() {}

  /**
   * Puts this builder into the Activity injector map under InformacionActivity.class; injecting
   * that activity finds its factory by this key, and Dagger rejects a second binding with the same
   * key.
   */
  @Binds
  @IntoMap
  @ActivityKey(InformacionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      InformacionActivitySubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each InformacionActivity injected.
   */
  @Subcomponent
  public interface InformacionActivitySubcomponent extends AndroidInjector<InformacionActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InformacionActivity> {}
  }
}
