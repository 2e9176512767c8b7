/*
 * Supplies EnvironmentUtil objects to Dagger. Each get() makes a new EnvironmentUtil, whose
 * constructor already injects itself, and then passes it to the stored members injector, which
 * sets iamAgentStateHolder from its provider.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EnvironmentUtil_Factory implements Factory<EnvironmentUtil> {

  private final MembersInjector<EnvironmentUtil> environmentUtilMembersInjector;

  public EnvironmentUtil_Factory(MembersInjector<EnvironmentUtil> environmentUtilMembersInjector) {
    this.environmentUtilMembersInjector = environmentUtilMembersInjector;
  }

  @Override
  public EnvironmentUtil get() {
    // injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        environmentUtilMembersInjector, new EnvironmentUtil());
  }

  public static Factory<EnvironmentUtil> create(MembersInjector<EnvironmentUtil> environmentUtilMembersInjector) {
    return new EnvironmentUtil_Factory(environmentUtilMembersInjector);
  }
}
