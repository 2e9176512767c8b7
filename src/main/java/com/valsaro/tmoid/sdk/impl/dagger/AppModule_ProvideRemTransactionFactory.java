/*
 * Dagger factory for RemTransaction. Each get call delegates to provideRemTransaction on the held
 * AppModule and keeps nothing between calls. Preconditions.checkNotNull throws a
 * NullPointerException with the given message when the module hands back null.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRemTransactionFactory implements Factory<RemTransaction> {
  private final AppModule module;

  public AppModule_ProvideRemTransactionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RemTransaction get() {
    return Preconditions.checkNotNull(
        module.provideRemTransaction(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemTransaction> create(AppModule module) {
    return new AppModule_ProvideRemTransactionFactory(module);
  }
}
