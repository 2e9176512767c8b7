/*
 * A single-constant factory whose get() builds a new DevLog on every call.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.internal.Factory;

public enum DevLog_Factory implements Factory<DevLog> {
  INSTANCE;

  @Override
  public DevLog get() {
    return new DevLog();
  }

  public static Factory<DevLog> create() {
    return INSTANCE;
  }
}
