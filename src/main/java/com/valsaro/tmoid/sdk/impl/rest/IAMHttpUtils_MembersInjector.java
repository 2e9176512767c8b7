/*
 * Sets IAMHttpUtils's single injected field, iamAgentStateHolder, from a provider. The
 * configuration field, which the IAMHttpUtils constructor reads from the holder, is not refreshed
 * when injectMembers later replaces the holder. Both injectMembers and the static method call
 * get() once per use.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IAMHttpUtils_MembersInjector implements MembersInjector<IAMHttpUtils> {
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public IAMHttpUtils_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<IAMHttpUtils> create(
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new IAMHttpUtils_MembersInjector(iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(IAMHttpUtils instance) {
    // A null target fails here with a NullPointerException that names the problem, rather than at
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectIamAgentStateHolder(
      IAMHttpUtils instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
