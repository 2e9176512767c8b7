/*
 * Sets the store field of a BasAuthenticateTask from a Provider. Use an injector made by create
 * and call injectMembers, or call the static injectStore. Each injection calls get() again, so
 * instances share one store only if the provider returns the same store.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasAuthenticateTask_MembersInjector implements MembersInjector<BasAuthenticateTask> {
  private final Provider<Store<AppAction, State>> storeProvider;

  public BasAuthenticateTask_MembersInjector(Provider<Store<AppAction, State>> storeProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider fails at the first
    // injection.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(BasAuthenticateTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = storeProvider.get();
  }

  public static MembersInjector<BasAuthenticateTask> create(Provider<Store<AppAction, State>> storeProvider) {
    return new BasAuthenticateTask_MembersInjector(storeProvider);
  }

  public static void injectStore(
      BasAuthenticateTask instance, Provider<Store<AppAction, State>> storeProvider) {
    instance.store = storeProvider.get();
  }
}
