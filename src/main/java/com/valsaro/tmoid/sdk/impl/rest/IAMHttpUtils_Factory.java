/*
 * Produces IAMHttpUtils instances. get() builds one with a Context from the provider, whose
 * constructor already injects itself and reads the configuration, and then runs the members
 * injector, which assigns iamAgentStateHolder a second time. Each get() call creates a new
 * instance.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IAMHttpUtils_Factory implements Factory<IAMHttpUtils> {
  private final MembersInjector<IAMHttpUtils> iAMHttpUtilsMembersInjector;

  private final Provider<Context> contextProvider;

  public IAMHttpUtils_Factory(
      MembersInjector<IAMHttpUtils> iAMHttpUtilsMembersInjector, Provider<Context> contextProvider) {
    this.iAMHttpUtilsMembersInjector = iAMHttpUtilsMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public IAMHttpUtils get() {
    return MembersInjectors.injectMembers(
        iAMHttpUtilsMembersInjector, new IAMHttpUtils(contextProvider.get()));
  }

  public static Factory<IAMHttpUtils> create(
      MembersInjector<IAMHttpUtils> iAMHttpUtilsMembersInjector, Provider<Context> contextProvider) {
    return new IAMHttpUtils_Factory(iAMHttpUtilsMembersInjector, contextProvider);
  }
}
