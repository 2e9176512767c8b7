package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.impl.store.State;

import dagger.internal.b;
import dagger.internal.c;

/**
 * Each get() returns whatever Store.provideAppState() gives at that moment. Nothing is cached
 * here.
 */
public final class AppModule_ProvideAppStateFactory implements b<State> {
  private final AppModule module;

  public AppModule_ProvideAppStateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public State get() {
    return c.a(module.provideAppState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b<State> create(AppModule module) {
    return new AppModule_ProvideAppStateFactory(module);
  }
}
