/*
 * Dagger factory for the String returned by providePrimaryUserCodeResponse on the held AppModule.
 * The method is called again on each get, and a null result raises a NullPointerException through
 * Preconditions.checkNotNull.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePrimaryUserCodeResponseFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvidePrimaryUserCodeResponseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.providePrimaryUserCodeResponse(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new AppModule_ProvidePrimaryUserCodeResponseFactory(module);
  }
}
