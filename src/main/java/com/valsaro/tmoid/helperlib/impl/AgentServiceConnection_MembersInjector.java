/*
 * Sets the store and actionCreator fields of an AgentServiceConnection from two Providers.
 * injectMembers writes both fields, store first and then actionCreator. The static injectStore and
 * injectActionCreator each set one field from a provider the caller passes in. Only injectMembers
 * checks the target for null; the static helpers write straight to instance, so a null target
 * there throws a NullPointerException on the field write.
 */
package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgentServiceConnection_MembersInjector implements MembersInjector<AgentServiceConnection> {
  private final Provider<Store<AppAction, State>> storeProvider;

  private final Provider<ActionCreator> actionCreatorProvider;

  public AgentServiceConnection_MembersInjector(
      Provider<Store<AppAction, State>> storeProvider,
      Provider<ActionCreator> actionCreatorProvider) {
    // Asserts are skipped unless assertions are enabled, so a null provider can get through here
    // and only fail at its first get() call.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert actionCreatorProvider != null;
    this.actionCreatorProvider = actionCreatorProvider;
  }

  @Override
  public void injectMembers(AgentServiceConnection instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If storeProvider.get() throws, actionCreator keeps whatever value it had before, because the
    // fields are assigned one after the other.
    instance.store = storeProvider.get();
    instance.actionCreator = actionCreatorProvider.get();
  }

  public static MembersInjector<AgentServiceConnection> create(
      Provider<Store<AppAction, State>> storeProvider,
      Provider<ActionCreator> actionCreatorProvider) {
    return new AgentServiceConnection_MembersInjector(storeProvider, actionCreatorProvider);
  }

  public static void injectStore(
      AgentServiceConnection instance, Provider<Store<AppAction, State>> storeProvider) {
    instance.store = storeProvider.get();
  }

  public static void injectActionCreator(
      AgentServiceConnection instance, Provider<ActionCreator> actionCreatorProvider) {
    instance.actionCreator = actionCreatorProvider.get();
  }
}
