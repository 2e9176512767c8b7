/*
 * Fills the four injected fields of a ManagePushTokenCall from Dagger providers. The constructor
 * or create stores one Provider per dependency. injectMembers then calls get on each provider and
 * writes the result straight into the target's package-visible fields. The static inject methods
 * set one field at a time for callers that hold only a single provider. Values are fetched at
 * injection time, so whether a field gets a shared or a new object depends on how its provider is
 * scoped, not on this class.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagePushTokenCall_MembersInjector implements dagger.MembersInjector<ManagePushTokenCall> {
  /**
   * One provider per injected field of ManagePushTokenCall, kept for the life of this injector and
   * read again on every injectMembers call.
   */
  private final Provider<AndroidUtils> androidUtilsProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  public ManagePushTokenCall_MembersInjector(Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider, Provider<RxUtils> rxUtilsProvider) {
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  public static dagger.MembersInjector<ManagePushTokenCall> create(
      Provider<AndroidUtils> androidUtilsProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider, Provider<RxUtils> rxUtilsProvider) {
    return new ManagePushTokenCall_MembersInjector(androidUtilsProvider, networkUtilsProvider,
        remActionFactoryProvider, rxUtilsProvider);
  }

  @Override
  public void injectMembers(ManagePushTokenCall instance) {
    // A null target fails fast with a NullPointerException before any provider is touched, so no
    // dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if a provider's get throws, the fields set before
    // it keep their new values and the rest stay as they were.
    instance.androidUtils = androidUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Each static helper reads one provider and overwrites only that field, leaving the other three
   * untouched.
   */
  public static void injectAndroidUtils(ManagePushTokenCall instance,
      Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectNetworkUtils(ManagePushTokenCall instance,
      Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectRemActionFactory(ManagePushTokenCall instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectRxUtils(ManagePushTokenCall instance,
      Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
