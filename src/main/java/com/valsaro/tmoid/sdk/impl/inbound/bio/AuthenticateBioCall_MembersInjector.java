/*
 * Fills the three injected fields of an AuthenticateBioCall from Dagger Providers. It implements
 * Dagger's MembersInjector contract, and AuthenticateBioCall's constructors start member injection
 * through the Injection component.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticateBioCall_MembersInjector implements MembersInjector<AuthenticateBioCall> {
  private final Provider<AndroidUtils> androidUtilsProvider;
  private final Provider<NetworkUtils> networkUtilsProvider;
  private final Provider<SsoManager> ssoManagerProvider;

  /**
   * Holds the providers unchanged; nothing is fetched until injection.
   */
  public AuthenticateBioCall_MembersInjector(Provider<AndroidUtils> androidUtilsProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<SsoManager> ssoManagerProvider) {
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same three providers.
   */
  public static MembersInjector<AuthenticateBioCall> create(Provider<AndroidUtils> androidUtilsProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<SsoManager> ssoManagerProvider) {
      return new AuthenticateBioCall_MembersInjector(androidUtilsProvider, networkUtilsProvider, ssoManagerProvider);
  }

  @Override
  public void injectMembers(AuthenticateBioCall instance) {
    // A null target is rejected up front with a NullPointerException, so no provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, so the call receives whatever instances
    // those providers supply at that moment.
    instance.androidUtils = androidUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
  }

  /**
   * Single-field injectors: each one sets only its own field and leaves the other two unchanged.
   */
  public static void injectAndroidUtils(AuthenticateBioCall instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectNetworkUtils(AuthenticateBioCall instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectSsoManager(AuthenticateBioCall instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }
}
