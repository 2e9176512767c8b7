/*
 * Supplies Dagger with DatInfoSerializer objects through one shared enum constant, whose get
 * builds a fresh serializer on every call.
 */
package com.valsaro.tmoid.sdk.impl.store;

import dagger.internal.Factory;

public enum DatInfoSerializer_Factory implements Factory<DatInfoSerializer> {
  INSTANCE;

  @Override
  public DatInfoSerializer get() {
    return new DatInfoSerializer();
  }

  public static Factory<DatInfoSerializer> create() {
    return INSTANCE;
  }
}
