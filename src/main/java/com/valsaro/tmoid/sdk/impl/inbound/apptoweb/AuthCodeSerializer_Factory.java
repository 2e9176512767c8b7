/*
 * Dagger factory, held as a single enum instance, that builds a new AuthCodeSerializer on each
 * get.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import dagger.internal.Factory;

public enum AuthCodeSerializer_Factory
    implements Factory<AuthCodeSerializer> {
  INSTANCE;

  @Override
  public AuthCodeSerializer get() {
    return new AuthCodeSerializer();
  }

  public static Factory<AuthCodeSerializer> create() {
    return INSTANCE;
  }
}
