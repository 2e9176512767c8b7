/*
 * Assigns the NetworkTimeUtil from its provider to a RemActionFactory's package-visible field,
 * either through injectMembers or through the static single-field helper.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import com.valsaro.tmoid.sdk.impl.util.NetworkTimeUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemActionFactory_MembersInjector implements MembersInjector<RemActionFactory> {
  private final Provider<NetworkTimeUtil> networkTimeUtilProvider;

  public RemActionFactory_MembersInjector(Provider<NetworkTimeUtil> networkTimeUtilProvider) {
    this.networkTimeUtilProvider = networkTimeUtilProvider;
  }

  public static MembersInjector<RemActionFactory> create(
      Provider<NetworkTimeUtil> networkTimeUtilProvider) {
    return new RemActionFactory_MembersInjector(networkTimeUtilProvider);
  }

  @Override
  public void injectMembers(RemActionFactory instance) {
    // Rejects a null target with a NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.networkTimeUtil = networkTimeUtilProvider.get();
  }

  /**
   * Same assignment as injectMembers but without the null check, so a null instance fails on the
   * field access.
   */
  public static void injectNetworkTimeUtil(
      RemActionFactory instance, Provider<NetworkTimeUtil> networkTimeUtilProvider) {
    instance.networkTimeUtil = networkTimeUtilProvider.get();
  }
}
