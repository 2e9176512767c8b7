/*
 * Dagger factory for UserInfo. Each get calls provideUserInfo on the held AppModule and keeps no
 * copy of the result. Preconditions.checkNotNull throws a NullPointerException with the given
 * message if that returns null.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.impl.store.UserInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserInfoFactory implements Factory<UserInfo> {
  private final AppModule module;

  public AppModule_ProvideUserInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserInfo get() {
    return Preconditions.checkNotNull(
        module.provideUserInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfo> create(AppModule module) {
    return new AppModule_ProvideUserInfoFactory(module);
  }
}
