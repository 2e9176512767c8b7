/*
 * Dagger factory that builds an IAMAgentStateHolder with its no-argument constructor and then runs
 * the members injector on it.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class IAMAgentStateHolder_Factory implements Factory<IAMAgentStateHolder> {
  private final MembersInjector<IAMAgentStateHolder> iAMAgentStateHolderMembersInjector;

  public IAMAgentStateHolder_Factory(
      MembersInjector<IAMAgentStateHolder> iAMAgentStateHolderMembersInjector) {
    this.iAMAgentStateHolderMembersInjector = iAMAgentStateHolderMembersInjector;
  }

  @Override
  public IAMAgentStateHolder get() {
    // The constructor already injects context itself, so injectMembers sets that field a second
    // time.
    return MembersInjectors.injectMembers(
        iAMAgentStateHolderMembersInjector, new IAMAgentStateHolder());
  }

  public static Factory<IAMAgentStateHolder> create(
      MembersInjector<IAMAgentStateHolder> iAMAgentStateHolderMembersInjector) {
    return new IAMAgentStateHolder_Factory(iAMAgentStateHolderMembersInjector);
  }
}
