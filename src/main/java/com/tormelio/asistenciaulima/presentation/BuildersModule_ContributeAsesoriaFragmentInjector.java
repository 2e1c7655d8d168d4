package com.tormelio.asistenciaulima.presentation;

import android.support.v4.app.Fragment;

import com.tormelio.asistenciaulima.presentation.views.AsesoriasFragment;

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
  subcomponents =
      BuildersModule_ContributeAsesoriaFragmentInjector.AsesoriasFragmentSubcomponent.class
)
public abstract class BuildersModule_ContributeAsesoriaFragmentInjector {
  private BuildersModule_ContributeAsesoriaFragmentInjector() {}

  /**
   * Puts this builder into the support Fragment injector map under AsesoriasFragment.class;
   * injecting that fragment finds its factory by this key, and Dagger rejects a second binding
   * with the same key.
   */
  @Binds
  @IntoMap
  @FragmentKey(AsesoriasFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AsesoriasFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each AsesoriasFragment injected.
   */
  @Subcomponent
  public interface AsesoriasFragmentSubcomponent extends AndroidInjector<AsesoriasFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AsesoriasFragment> {}
  }
}
