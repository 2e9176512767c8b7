/*
 * Dagger members injector that fills the package-visible dependency fields of an AgentImpl after
 * the object has been constructed. The thirteen providers are captured once, through the
 * constructor or the static create method, and injectMembers pulls a value from each one and
 * writes it into the matching field. The RemTransaction dependency is the exception: the provider
 * itself is handed over, so AgentImpl decides when to ask it for a RemTransaction. The static
 * injectX methods each set a single field from a provider supplied by the caller.
 */
package com.valsaro.tmoid.sdk.impl;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgentImpl_MembersInjector implements MembersInjector<AgentImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AndroidUtils> androidUtilsProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  private final Provider<RemTransaction> remTxProvider;

  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  private final Provider<SsoManager> ssoManagerProvider;

  private final Provider<NetworkTimeUtil> networkTimeUtilProvider;

  private final Provider<EnvironmentUtil> environmentUtilProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is obtained until
   * injectMembers runs.
   */
  public AgentImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<RemTransaction> remTxProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<NetworkTimeUtil> networkTimeUtilProvider,
      Provider<EnvironmentUtil> environmentUtilProvider) {
    this.contextProvider = contextProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.remTxProvider = remTxProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.networkTimeUtilProvider = networkTimeUtilProvider;
    this.environmentUtilProvider = environmentUtilProvider;
  }

  /**
   * Static factory that passes the providers to the constructor in the same order; it does no
   * other work.
   */
  public static MembersInjector<AgentImpl> create(
      Provider<Context> contextProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<RemTransaction> remTxProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<NetworkTimeUtil> networkTimeUtilProvider,
      Provider<EnvironmentUtil> environmentUtilProvider) {
    return new AgentImpl_MembersInjector(
        contextProvider,
        androidUtilsProvider,
        networkUtilsProvider,
        iamAgentStateHolderProvider,
        remActionFactoryProvider,
        asyncCallRunnerProvider,
        rxUtilsProvider,
        iamHttpUtilsProvider,
        remTxProvider,
        authCodeSerializerProvider,
        ssoManagerProvider,
        networkTimeUtilProvider,
        environmentUtilProvider);
  }

  @Override
  public void injectMembers(AgentImpl instance) {
    // A null instance fails here, before any provider is queried, so no dependency is obtained for
    // an object that cannot receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injection, in field order from context down to environmentUtil, so
    // anything a provider builds is built at this point.
    instance.context = contextProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    // Unlike every other field, this one receives the provider object, not a value; no
    // RemTransaction is obtained during injection, and AgentImpl must call get() itself each time
    // it wants one.
    instance.remTxProvider = remTxProvider;
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.networkTimeUtil = networkTimeUtilProvider.get();
    instance.environmentUtil = environmentUtilProvider.get();
  }

  /**
   * The single-field helpers skip the null check that injectMembers makes, so a null instance
   * surfaces as a NullPointerException on the field write.
   */
  public static void injectContext(AgentImpl instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectAndroidUtils(
      AgentImpl instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectNetworkUtils(
      AgentImpl instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(
      AgentImpl instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(
      AgentImpl instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectAsyncCallRunner(
      AgentImpl instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectRxUtils(AgentImpl instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectIamHttpUtils(
      AgentImpl instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  /**
   * Stores the provider rather than a RemTransaction, matching what injectMembers does for this
   * field.
   */
  public static void injectRemTxProvider(
      AgentImpl instance, Provider<RemTransaction> remTxProvider) {
    instance.remTxProvider = remTxProvider;
  }

  public static void injectAuthCodeSerializer(
      AgentImpl instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectSsoManager(AgentImpl instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }

  public static void injectNetworkTimeUtil(
      AgentImpl instance, Provider<NetworkTimeUtil> networkTimeUtilProvider) {
    instance.networkTimeUtil = networkTimeUtilProvider.get();
  }

  /**
   * Like the other helpers, this calls get() on the given provider once and keeps only the
   * returned value.
   */
  public static void injectEnvironmentUtil(
      AgentImpl instance, Provider<EnvironmentUtil> environmentUtilProvider) {
    instance.environmentUtil = environmentUtilProvider.get();
  }
}
