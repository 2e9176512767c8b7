/*
 * Dagger factory for the String from provideUUID on the held AppModule. It calls that method on
 * every get, and a null value raises a NullPointerException through Preconditions.checkNotNull.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUUIDFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideUUIDFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new AppModule_ProvideUUIDFactory(module);
  }
}
