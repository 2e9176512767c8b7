/*
 * Sets the actionCreator field of a SitRequestManager from a Provider. Use an injector built with
 * create and call injectMembers, or call the static injectActionCreator. Only injectMembers checks
 * for a null target; the static helper throws a NullPointerException on the field write instead.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import com.valsaro.tmoid.sdk.impl.store.ActionCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SitRequestManager_MembersInjector implements MembersInjector<SitRequestManager> {
  private final Provider<ActionCreator> actionCreatorProvider;

  public SitRequestManager_MembersInjector(Provider<ActionCreator> actionCreatorProvider) {
    // Only checked when assertions are enabled; otherwise a null provider fails later, at get().
    assert actionCreatorProvider != null;
    this.actionCreatorProvider = actionCreatorProvider;
  }

  @Override
  public void injectMembers(SitRequestManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.actionCreator = actionCreatorProvider.get();
  }

  public static MembersInjector<SitRequestManager> create(Provider<ActionCreator> actionCreatorProvider) {
    return new SitRequestManager_MembersInjector(actionCreatorProvider);
  }

  public static void injectActionCreator(
      SitRequestManager instance, Provider<ActionCreator> actionCreatorProvider) {
    instance.actionCreator = actionCreatorProvider.get();
  }
}
