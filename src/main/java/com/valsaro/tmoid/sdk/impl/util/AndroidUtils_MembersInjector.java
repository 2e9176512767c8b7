/*
 * Sets an AndroidUtils's context and networkUtils fields from two providers. injectMembers sets
 * both fields. The static helpers each set one field. Every call asks the provider again, so how
 * the values are shared is decided by the providers.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidUtils_MembersInjector implements MembersInjector<AndroidUtils> {
  private final Provider<Context> contextProvider;
  private final Provider<NetworkUtils> networkUtilsProvider;

  public AndroidUtils_MembersInjector(Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static MembersInjector<AndroidUtils> create(Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider) {
    return new AndroidUtils_MembersInjector(contextProvider, networkUtilsProvider);
  }

  @Override
  public void injectMembers(AndroidUtils instance) {
    // A null target fails with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do not check the instance for null.
   */
  public static void injectContext(AndroidUtils instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectNetworkUtils(AndroidUtils instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }
}
