/*
 * Dagger members injector that sets the agentServiceConnection field of SsoManager from a stored
 * provider. injectMembers rejects a null instance before calling the provider, while the static
 * injectAgentServiceConnection writes the field from a caller-supplied provider with no null
 * check.
 */
package com.valsaro.tmoid.sdk.impl;

import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SsoManager_MembersInjector implements MembersInjector<SsoManager> {
  private final Provider<AgentServiceConnection> agentServiceConnectionProvider;

  public SsoManager_MembersInjector(
      Provider<AgentServiceConnection> agentServiceConnectionProvider) {
    this.agentServiceConnectionProvider = agentServiceConnectionProvider;
  }

  public static MembersInjector<SsoManager> create(
      Provider<AgentServiceConnection> agentServiceConnectionProvider) {
    return new SsoManager_MembersInjector(agentServiceConnectionProvider);
  }

  @Override
  public void injectMembers(SsoManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // When this runs through SsoManager_Factory, the constructor has already read this field to
    // capture helperlib, so overwriting it here does not change helperlib.
    instance.agentServiceConnection = agentServiceConnectionProvider.get();
  }

  public static void injectAgentServiceConnection(
      SsoManager instance, Provider<AgentServiceConnection> agentServiceConnectionProvider) {
    instance.agentServiceConnection = agentServiceConnectionProvider.get();
  }
}
