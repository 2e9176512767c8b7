/*
 * Sets an AsdkDeviceBootListener's networkTimeUtil field from a provider. Dagger uses
 * injectMembers, while the static helper sets the same field for a given instance. A new provider
 * value is fetched on every call.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AsdkDeviceBootListener_MembersInjector implements MembersInjector<AsdkDeviceBootListener> {
  private final Provider<NetworkTimeUtil> networkTimeUtilProvider;

  public AsdkDeviceBootListener_MembersInjector(Provider<NetworkTimeUtil> networkTimeUtilProvider) {
    this.networkTimeUtilProvider = networkTimeUtilProvider;
  }

  public static MembersInjector<AsdkDeviceBootListener> create(Provider<NetworkTimeUtil> networkTimeUtilProvider) {
    return new AsdkDeviceBootListener_MembersInjector(networkTimeUtilProvider);
  }

  @Override
  public void injectMembers(AsdkDeviceBootListener instance) {
    // Rejects a null target with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.networkTimeUtil = networkTimeUtilProvider.get();
  }

  /**
   * Has no null check, so a null instance fails when the field is assigned.
   */
  public static void injectNetworkTimeUtil(AsdkDeviceBootListener instance, Provider<NetworkTimeUtil> networkTimeUtilProvider) {
    instance.networkTimeUtil = networkTimeUtilProvider.get();
  }
}
