/*
 * Dagger factory for DatInfo. Each get calls provideDatInfo on the held AppModule, with no caching
 * here. Preconditions.checkNotNull turns a null result into a NullPointerException with the given
 * message.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.impl.store.DatInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDatInfoFactory implements Factory<DatInfo> {
  private final AppModule module;

  public AppModule_ProvideDatInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DatInfo get() {
    return Preconditions.checkNotNull(
        module.provideDatInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatInfo> create(AppModule module) {
    return new AppModule_ProvideDatInfoFactory(module);
  }
}
