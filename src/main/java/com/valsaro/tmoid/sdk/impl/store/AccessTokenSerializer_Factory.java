/*
 * Enum-backed Factory: create always returns the single INSTANCE, and each get call constructs a
 * new AccessTokenSerializer.
 */
package com.valsaro.tmoid.sdk.impl.store;

import dagger.internal.Factory;

public enum AccessTokenSerializer_Factory implements Factory<AccessTokenSerializer> {
  INSTANCE;

  @Override
  public AccessTokenSerializer get() {
    return new AccessTokenSerializer();
  }

  public static Factory<AccessTokenSerializer> create() {
    return INSTANCE;
  }
}
