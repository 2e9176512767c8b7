/*
 * Sets the store field of a BasRegisterTask from a Provider. Use an injector built with create and
 * call injectMembers, or call the static injectStore with a provider each time. Each injection
 * calls get() again, so tasks share a store only if the provider hands back the same one.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasRegisterTask_MembersInjector implements MembersInjector<BasRegisterTask> {
  private final Provider<Store<AppAction, State>> storeProvider;

  public BasRegisterTask_MembersInjector(Provider<Store<AppAction, State>> storeProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at the first
    // injection.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(BasRegisterTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = storeProvider.get();
  }

  public static MembersInjector<BasRegisterTask> create(Provider<Store<AppAction, State>> storeProvider) {
    return new BasRegisterTask_MembersInjector(storeProvider);
  }

  public static void injectStore(
      BasRegisterTask instance, Provider<Store<AppAction, State>> storeProvider) {
    instance.store = storeProvider.get();
  }
}
