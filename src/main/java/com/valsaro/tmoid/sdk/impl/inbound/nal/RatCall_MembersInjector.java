/*
 * Assigns each of the nine injected fields of RatCall from its own Provider, either all at once
 * through injectMembers or one at a time through the static inject methods. The providers are
 * stored at construction and are read only when an injection runs, so each injection fetches
 * values from them anew; whether those values are new or shared objects depends on the bindings
 * behind the providers.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatCall_MembersInjector implements MembersInjector<RatCall> {
  private final Provider<NetworkUtils> networkUtilsProvider;
  private final Provider<RemActionFactory> remActionFactoryProvider;
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;
  private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;
  private final Provider<AndroidUtils> androidUtilsProvider;
  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;
  private final Provider<RxUtils> rxUtilsProvider;
  private final Provider<SsoManager> ssoManagerProvider;
  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without calling them, so building the injector creates no dependencies.
   */
  public RatCall_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<Context> contextProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; every provider here has a
   * distinct type, so the compiler catches any mix-up in that order.
   */
  public static MembersInjector<RatCall> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<Context> contextProvider) {
    return new RatCall_MembersInjector(
        networkUtilsProvider,
        remActionFactoryProvider,
        iamAgentStateHolderProvider,
        accessTokenSerializerProvider,
        androidUtilsProvider,
        asyncCallRunnerProvider,
        rxUtilsProvider,
        ssoManagerProvider,
        contextProvider);
  }

  /**
   * Fetches every provider once per call and writes the result straight into the package-visible
   * fields, overwriting any value already there, such as those the RatCall constructor set.
   */
  @Override
  public void injectMembers(RatCall instance) {
    // A null target fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow the field declaration order; no assignment reads another field, so the
    // order has no effect.
    instance.networkUtils = networkUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Each static inject method sets a single field from its provider, for callers that inject
   * fields one at a time; unlike injectMembers, they have no explicit null check, so a null
   * instance raises NullPointerException at the assignment.
   */
  public static void injectNetworkUtils(
      RatCall instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectRemActionFactory(
      RatCall instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectIamAgentStateHolder(
      RatCall instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectAccessTokenSerializer(
      RatCall instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectAndroidUtils(
      RatCall instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectAsyncCallRunner(
      RatCall instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectRxUtils(RatCall instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectSsoManager(RatCall instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }

  public static void injectContext(RatCall instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
