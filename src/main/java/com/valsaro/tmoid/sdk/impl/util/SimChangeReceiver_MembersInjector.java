/*
 * Fills in SimChangeReceiver's package-visible context field from a Provider, fetching a value
 * each time it injects. injectMembers rejects a null instance with a NullPointerException. The
 * static injectContext does the same assignment without that check, so a null instance fails on
 * the field access instead.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimChangeReceiver_MembersInjector implements MembersInjector<SimChangeReceiver> {
  private final Provider<Context> contextProvider;

  public SimChangeReceiver_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SimChangeReceiver> create(Provider<Context> contextProvider) {
    return new SimChangeReceiver_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SimChangeReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(SimChangeReceiver instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
