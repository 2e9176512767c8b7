/*
 * Sets the store field of an APIRequest from a Provider. There are two ways to do it: build an
 * injector with create and call injectMembers, or call the static injectStore with a provider each
 * time. Every call asks the provider for a store again, so instances share one store only if the
 * provider returns a shared one.
 */
package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class APIRequest_MembersInjector implements MembersInjector<APIRequest> {
  private final Provider<Store<AppAction, State>> storeProvider;

  public APIRequest_MembersInjector(Provider<Store<AppAction, State>> storeProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection, when get() is called on it.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(APIRequest instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = storeProvider.get();
  }

  public static MembersInjector<APIRequest> create(Provider<Store<AppAction, State>> storeProvider) {
    return new APIRequest_MembersInjector(storeProvider);
  }

  public static void injectStore(
      APIRequest instance, Provider<Store<AppAction, State>> storeProvider) {
    instance.store = storeProvider.get();
  }
}
