/*
 * Dagger factory that yields a RemActionFactory by calling its public constructor and then
 * applying the members injector to the new instance.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RemActionFactory_Factory implements Factory<RemActionFactory> {
  private final MembersInjector<RemActionFactory> remActionFactoryMembersInjector;

  public RemActionFactory_Factory(MembersInjector<RemActionFactory> remActionFactoryMembersInjector) {
    this.remActionFactoryMembersInjector = remActionFactoryMembersInjector;
  }

  @Override
  public RemActionFactory get() {
    // The constructor already injects itself through Injection and initialises the time manager,
    // so networkTimeUtil is assigned twice and init sees the constructor's value.
    return MembersInjectors.injectMembers(
        remActionFactoryMembersInjector, new RemActionFactory());
  }

  public static Factory<RemActionFactory> create(
      MembersInjector<RemActionFactory> remActionFactoryMembersInjector) {
    return new RemActionFactory_Factory(remActionFactoryMembersInjector);
  }
}
