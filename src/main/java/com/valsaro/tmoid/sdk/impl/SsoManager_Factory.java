/*
 * Dagger factory that builds an SsoManager with its no-argument constructor and then runs the
 * members injector on it. Each get() call creates a new instance, and because the constructor also
 * injects itself, agentServiceConnection is written twice.
 */
package com.valsaro.tmoid.sdk.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SsoManager_Factory implements Factory<SsoManager> {
  private final MembersInjector<SsoManager> ssoManagerMembersInjector;

  public SsoManager_Factory(MembersInjector<SsoManager> ssoManagerMembersInjector) {
    this.ssoManagerMembersInjector = ssoManagerMembersInjector;
  }

  @Override
  public SsoManager get() {
    return MembersInjectors.injectMembers(ssoManagerMembersInjector, new SsoManager());
  }

  public static Factory<SsoManager> create(MembersInjector<SsoManager> ssoManagerMembersInjector) {
    return new SsoManager_Factory(ssoManagerMembersInjector);
  }
}
