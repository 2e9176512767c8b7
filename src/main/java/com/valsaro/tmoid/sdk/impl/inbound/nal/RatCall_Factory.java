/*
 * Builds a RatCall from the provided activity and request and then passes it through the members
 * injector, creating one new instance for each get().
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.impl.APINalRequest;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RatCall_Factory implements Factory<RatCall> {
  private final MembersInjector<RatCall> ratCallMembersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<APINalRequest> requestProvider;

  public RatCall_Factory(
      MembersInjector<RatCall> ratCallMembersInjector,
      Provider<Activity> activityProvider,
      Provider<APINalRequest> requestProvider) {
    this.ratCallMembersInjector = ratCallMembersInjector;
    this.activityProvider = activityProvider;
    this.requestProvider = requestProvider;
  }

  /**
   * The constructor already injects its fields through the application component; injectMembers
   * then assigns them again from this factory's providers.
   */
  @Override
  public RatCall get() {
    return MembersInjectors.injectMembers(
        ratCallMembersInjector, new RatCall(activityProvider.get(), requestProvider.get()));
  }

  /**
   * Static entry point that only wraps the three providers; nothing is fetched from them until
   * get() is called.
   */
  public static Factory<RatCall> create(
      MembersInjector<RatCall> ratCallMembersInjector,
      Provider<Activity> activityProvider,
      Provider<APINalRequest> requestProvider) {
    return new RatCall_Factory(ratCallMembersInjector, activityProvider, requestProvider);
  }
}
