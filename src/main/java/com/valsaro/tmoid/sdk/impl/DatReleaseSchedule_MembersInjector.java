/*
 * Fills three fields of a DatReleaseSchedule from Providers: actionCreator, context and store.
 * injectMembers sets all three in that fixed order. The static injectActionCreator, injectContext
 * and injectStore each set one field from a provider the caller passes in, with no null check on
 * the target. Every get() call asks its provider again, so a shared object across instances
 * depends on how each provider is set up.
 */
package com.valsaro.tmoid.sdk.impl;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatReleaseSchedule_MembersInjector implements MembersInjector<DatReleaseSchedule> {
  private final Provider<ActionCreator> actionCreatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Store<AppAction, State>> storeProvider;

  public DatReleaseSchedule_MembersInjector(
      Provider<ActionCreator> actionCreatorProvider,
      Provider<Context> contextProvider,
      Provider<Store<AppAction, State>> storeProvider) {
    // Each assert holds only with assertions enabled; without them, a null provider is stored and
    // fails at its first get() during injection.
    assert actionCreatorProvider != null;
    this.actionCreatorProvider = actionCreatorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(DatReleaseSchedule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written one after another, so if contextProvider.get() throws, actionCreator
    // is already set while context and store keep their old values.
    instance.actionCreator = actionCreatorProvider.get();
    instance.context = contextProvider.get();
    instance.store = storeProvider.get();
  }

  public static MembersInjector<DatReleaseSchedule> create(
      Provider<ActionCreator> actionCreatorProvider,
      Provider<Context> contextProvider,
      Provider<Store<AppAction, State>> storeProvider) {
    return new DatReleaseSchedule_MembersInjector(
        actionCreatorProvider, contextProvider, storeProvider);
  }

  public static void injectActionCreator(
      DatReleaseSchedule instance, Provider<ActionCreator> actionCreatorProvider) {
    instance.actionCreator = actionCreatorProvider.get();
  }

  public static void injectContext(
      DatReleaseSchedule instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectStore(
      DatReleaseSchedule instance, Provider<Store<AppAction, State>> storeProvider) {
    instance.store = storeProvider.get();
  }
}
