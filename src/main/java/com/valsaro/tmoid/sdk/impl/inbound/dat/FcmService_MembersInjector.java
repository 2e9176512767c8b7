/*
 * Fills the seven injected fields of FcmService from one javax.inject Provider each; these are the
 * values FcmService reads in onCreate and onMessageReceived. The constructor and create only store
 * the providers, and nothing is obtained until injectMembers runs. injectMembers calls get on
 * every provider and writes each result straight into the package-private fields. Each static
 * inject method does the same for a single field.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  /**
   * A provider's get is called on every injection, so whether instances are shared depends on the
   * provider, not on this class.
   */
  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  private final Provider<RemoteMessageManager> remoteMessageObservableProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<AndroidUtils> androidUtilsProvider;

  private final Provider<Context> contextProvider;

  /**
   * The constructor stores the providers without calling any of them, so no dependency is created
   * until injection.
   */
  public FcmService_MembersInjector(
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemoteMessageManager> remoteMessageObservableProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<Context> contextProvider) {
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remoteMessageObservableProvider = remoteMessageObservableProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * This static factory takes the same argument order as the constructor and adds no caching or
   * checks.
   */
  public static MembersInjector<FcmService> create(
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemoteMessageManager> remoteMessageObservableProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<Context> contextProvider) {
    return new FcmService_MembersInjector(
        remActionFactoryProvider,
        networkUtilsProvider,
        iamAgentStateHolderProvider,
        remoteMessageObservableProvider,
        rxUtilsProvider,
        androidUtilsProvider,
        contextProvider);
  }

  @Override
  public void injectMembers(FcmService instance) {
    // A null instance fails at once with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. If a provider throws, the fields before it stay set
    // and the later ones keep their old values.
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    // FcmService reads this field in onMessageReceived: a non-null manager with a listener takes
    // over all data messages.
    instance.remoteMessageObservable = remoteMessageObservableProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do no null check, so a null instance ends in
   * a NullPointerException from the field access. Each call asks its provider once.
   */
  public static void injectRemActionFactory(
      FcmService instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectNetworkUtils(
      FcmService instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(
      FcmService instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemoteMessageObservable(
      FcmService instance, Provider<RemoteMessageManager> remoteMessageObservableProvider) {
    instance.remoteMessageObservable = remoteMessageObservableProvider.get();
  }

  public static void injectRxUtils(FcmService instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectAndroidUtils(
      FcmService instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectContext(FcmService instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
