/*
 * Dagger factory for AuthCode. It calls provideAuthCode on the held AppModule anew on each get,
 * with no caching of its own. Through Preconditions.checkNotNull it throws a NullPointerException
 * carrying the given message if the module returns null.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthCodeFactory implements Factory<AuthCode> {
  private final AppModule module;

  public AppModule_ProvideAuthCodeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthCode get() {
    return Preconditions.checkNotNull(
        module.provideAuthCode(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthCode> create(AppModule module) {
    return new AppModule_ProvideAuthCodeFactory(module);
  }
}
