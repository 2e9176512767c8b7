/*
 * Factory for the AppToWeb defaults; each get goes to the module, which builds a new object with
 * app-to-web off.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.impl.store.AppToWeb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppToWebFactory implements Factory<AppToWeb> {
  private final AppModule module;

  public AppModule_ProvideAppToWebFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppToWeb get() {
    // Any null from the module fails fast here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideAppToWeb(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppToWeb> create(AppModule module) {
    return new AppModule_ProvideAppToWebFactory(module);
  }
}
