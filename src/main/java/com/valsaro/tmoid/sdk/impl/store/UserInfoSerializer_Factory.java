/*
 * Dagger factory whose single enum instance builds a new UserInfoSerializer on every get() call.
 */
package com.valsaro.tmoid.sdk.impl.store;

import dagger.internal.Factory;

public enum  UserInfoSerializer_Factory implements Factory<UserInfoSerializer> {
  INSTANCE;

  @Override
  public UserInfoSerializer get() {
    return new UserInfoSerializer();
  }

  public static Factory<UserInfoSerializer> create() {
    return INSTANCE;
  }
}
