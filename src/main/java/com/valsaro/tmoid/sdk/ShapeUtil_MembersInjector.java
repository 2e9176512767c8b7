/*
 * Dagger members injector for ShapeUtil: each injectMembers call takes a value from the
 * IAMAgentStateHolder provider and assigns it to the instance's package-visible field. The
 * provider decides whether repeated calls share one holder.
 */
package com.valsaro.tmoid.sdk;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShapeUtil_MembersInjector implements MembersInjector<ShapeUtil> {
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;
  
  public ShapeUtil_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<ShapeUtil> create(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new ShapeUtil_MembersInjector(iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(ShapeUtil instance) {
    // Rejects a null instance with a NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
  
  /**
   * Static variant assigns the same field but skips the null check on the instance.
   */
  public static void injectIamAgentStateHolder(ShapeUtil instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
