/*
 * Dagger members injector that sets SitRequestWorker's iamAgentStateHolder field from a Provider.
 * injectMembers checks for a null target first, while the static injectIamAgentStateHolder makes
 * the same assignment without that check.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SitRequestWorker_MembersInjector implements MembersInjector<SitRequestWorker> {
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public SitRequestWorker_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<SitRequestWorker> create(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new SitRequestWorker_MembersInjector(iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(SitRequestWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether the same holder comes back depends on the
    // provider's scope.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectIamAgentStateHolder(SitRequestWorker instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
