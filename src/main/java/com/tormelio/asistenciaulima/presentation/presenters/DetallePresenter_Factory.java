/*
 * Supplies DetallePresenter objects through one shared factory, because the presenter's
 * constructor takes no arguments.
 */
package com.tormelio.asistenciaulima.presentation.presenters;

import dagger.internal.Factory;

public final class DetallePresenter_Factory implements Factory<DetallePresenter> {
  private static final DetallePresenter_Factory INSTANCE = new DetallePresenter_Factory();

  @Override
  public DetallePresenter get() {
    // Even though the factory is a singleton, each call returns a new presenter.
    return new DetallePresenter();
  }

  public static Factory<DetallePresenter> create() {
    return INSTANCE;
  }
}
