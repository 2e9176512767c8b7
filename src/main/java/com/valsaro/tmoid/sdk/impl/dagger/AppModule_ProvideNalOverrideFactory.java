/*
 * Dagger factory for NalOverride. It delegates every get to provideNalOverride on the held
 * AppModule and keeps no result itself. Preconditions.checkNotNull throws a NullPointerException
 * with the given message if that method returns null.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.NalOverride;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNalOverrideFactory implements Factory<NalOverride> {
  private final AppModule module;

  public AppModule_ProvideNalOverrideFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NalOverride get() {
    return Preconditions.checkNotNull(
        module.provideNalOverride(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NalOverride> create(AppModule module) {
    return new AppModule_ProvideNalOverrideFactory(module);
  }
}
