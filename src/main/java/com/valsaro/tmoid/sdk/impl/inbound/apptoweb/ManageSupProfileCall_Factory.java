/*
 * Dagger factory that builds a ManageSupProfileCall from the activity, request and URL providers,
 * then runs the members injector over the new object to set its injected fields.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.impl.APIRequest;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManageSupProfileCall_Factory implements Factory<ManageSupProfileCall> {
  private final MembersInjector<ManageSupProfileCall> manageSupProfileCallMembersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<APIRequest> requestProvider;
  private final Provider<String> urlProvider;

  public ManageSupProfileCall_Factory(
      MembersInjector<ManageSupProfileCall> manageSupProfileCallMembersInjector,
      Provider<Activity> activityProvider,
      Provider<APIRequest> requestProvider,
      Provider<String> urlProvider) {
    this.manageSupProfileCallMembersInjector = manageSupProfileCallMembersInjector;
    this.activityProvider = activityProvider;
    this.requestProvider = requestProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public ManageSupProfileCall get() {
    // Construction comes first and member injection second, so the injector's values replace those
    // the constructor already set. Each get() yields a new instance with fresh provider values.
    return MembersInjectors.injectMembers(
        manageSupProfileCallMembersInjector,
        new ManageSupProfileCall(
            activityProvider.get(), requestProvider.get(), urlProvider.get()));
  }

  /**
   * Only stores the four providers; none is read until get() is called.
   */
  public static Factory<ManageSupProfileCall> create(
      MembersInjector<ManageSupProfileCall> manageSupProfileCallMembersInjector,
      Provider<Activity> activityProvider,
      Provider<APIRequest> requestProvider,
      Provider<String> urlProvider) {
    return new ManageSupProfileCall_Factory(
        manageSupProfileCallMembersInjector, activityProvider, requestProvider, urlProvider);
  }
}
