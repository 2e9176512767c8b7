/*
 * Supplies SimChangeReceiver instances to Dagger: get builds a new receiver and then runs the
 * members injector on it. The constructor already injects itself through the component, so context
 * is assigned twice, first by the constructor and then by this injector.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SimChangeReceiver_Factory implements Factory<SimChangeReceiver> {
  private final MembersInjector<SimChangeReceiver> simChangeReceiverMembersInjector;

  public SimChangeReceiver_Factory(MembersInjector<SimChangeReceiver> simChangeReceiverMembersInjector) {
    this.simChangeReceiverMembersInjector = simChangeReceiverMembersInjector;
  }

  @Override
  public SimChangeReceiver get() {
    return MembersInjectors.injectMembers(simChangeReceiverMembersInjector, new SimChangeReceiver());
  }

  public static Factory<SimChangeReceiver> create(MembersInjector<SimChangeReceiver> simChangeReceiverMembersInjector) {
    return new SimChangeReceiver_Factory(simChangeReceiverMembersInjector);
  }
}
