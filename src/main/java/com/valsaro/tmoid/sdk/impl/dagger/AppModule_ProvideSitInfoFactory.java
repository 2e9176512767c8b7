/*
 * Dagger factory for SitInfo. Each get calls provideSitInfo on the held AppModule, with no caching
 * here. A null result is rejected by Preconditions.checkNotNull with a NullPointerException and
 * the given message.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.impl.store.SitInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSitInfoFactory implements Factory<SitInfo> {
  private final AppModule module;

  public AppModule_ProvideSitInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SitInfo get() {
    return Preconditions.checkNotNull(
        module.provideSitInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SitInfo> create(AppModule module) {
    return new AppModule_ProvideSitInfoFactory(module);
  }
}
