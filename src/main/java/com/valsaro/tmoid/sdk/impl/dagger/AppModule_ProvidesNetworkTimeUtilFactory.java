/*
 * Dagger factory for NetworkTimeUtil. Note the "provides" spelling of the module method it calls.
 * Each get invokes providesNetworkTimeUtil on the held AppModule without caching, and a null
 * result raises a NullPointerException through Preconditions.checkNotNull.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.impl.util.NetworkTimeUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesNetworkTimeUtilFactory implements Factory<NetworkTimeUtil> {
  private final AppModule module;

  public AppModule_ProvidesNetworkTimeUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkTimeUtil get() {
    return Preconditions.checkNotNull(
        module.providesNetworkTimeUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkTimeUtil> create(AppModule module) {
    return new AppModule_ProvidesNetworkTimeUtilFactory(module);
  }
}
