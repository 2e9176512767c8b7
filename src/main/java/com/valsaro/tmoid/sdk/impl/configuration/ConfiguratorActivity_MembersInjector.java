/*
 * Sets the iamAgentStateHolder field of a ConfiguratorActivity from a Provider, either through an
 * injector built by create or through the static injectIamAgentStateHolder helper.
 */
package com.valsaro.tmoid.sdk.impl.configuration;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfiguratorActivity_MembersInjector implements MembersInjector<ConfiguratorActivity> {
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public ConfiguratorActivity_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<ConfiguratorActivity> create(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new ConfiguratorActivity_MembersInjector(iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(ConfiguratorActivity instance) {
    // A null instance fails with a NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so whether activities share one holder depends on the
    // provider.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Assigns the field from the given provider without building an injector.
   */
  public static void injectIamAgentStateHolder(ConfiguratorActivity instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
