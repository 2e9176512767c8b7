/*
 * Sets the store field of an AidlVersion from a Provider, either through an injector built with
 * create and reused through injectMembers, or through the static injectStore. Each injection calls
 * get() again, so the instances share a store only if the provider hands back the same one.
 */
package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AidlVersion_MembersInjector implements MembersInjector<AidlVersion> {
  private final Provider<Store<AppAction, State>> storeProvider;

  public AidlVersion_MembersInjector(Provider<Store<AppAction, State>> storeProvider) {
    // With assertions disabled, a null provider is accepted here and fails at the first injection.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(AidlVersion instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = storeProvider.get();
  }

  public static MembersInjector<AidlVersion> create(Provider<Store<AppAction, State>> storeProvider) {
    return new AidlVersion_MembersInjector(storeProvider);
  }

  public static void injectStore(AidlVersion instance, Provider<Store<AppAction, State>> storeProvider) {
    instance.store = storeProvider.get();
  }
}
