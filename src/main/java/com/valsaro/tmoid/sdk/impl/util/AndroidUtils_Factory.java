/*
 * Supplies AndroidUtils objects to Dagger. Each get() makes a new AndroidUtils and then passes it
 * to the stored members injector, which sets context and networkUtils after the constructor has
 * run. create() is the static way to build the factory.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AndroidUtils_Factory implements Factory<AndroidUtils> {

  private final MembersInjector<AndroidUtils> androidUtilsMembersInjector;

  public AndroidUtils_Factory(MembersInjector<AndroidUtils> androidUtilsMembersInjector) {
    this.androidUtilsMembersInjector = androidUtilsMembersInjector;
  }

  @Override
  public AndroidUtils get() {
    // injectMembers returns the same instance it was given, filled in.
    return MembersInjectors.injectMembers(androidUtilsMembersInjector, new AndroidUtils());
  }

  public static Factory<AndroidUtils> create(MembersInjector<AndroidUtils> androidUtilsMembersInjector) {
    return new AndroidUtils_Factory(androidUtilsMembersInjector);
  }
}
