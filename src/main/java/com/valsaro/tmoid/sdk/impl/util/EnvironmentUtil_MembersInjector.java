/*
 * Sets an EnvironmentUtil's iamAgentStateHolder field from a provider. The field is read by
 * clearCache, so it must be set before an environment switch. injectMembers is used by Dagger, and
 * the static helper sets the field on a given instance.
 */
package com.valsaro.tmoid.sdk.impl.util;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironmentUtil_MembersInjector implements MembersInjector<EnvironmentUtil> {
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public EnvironmentUtil_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<EnvironmentUtil> create(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new EnvironmentUtil_MembersInjector(iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(EnvironmentUtil instance) {
    // A null target fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Has no null check, so a null instance fails when the field is assigned.
   */
  public static void injectIamAgentStateHolder(EnvironmentUtil instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
