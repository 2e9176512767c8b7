/*
 * Sets NalActivity's nine injected fields for Dagger, each from its own Provider. injectMembers
 * sets all nine in one pass. The nine static methods each set a single field from a provider
 * passed in by the caller, leaving the rest as they were.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NalActivity_MembersInjector implements MembersInjector<NalActivity> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  private final Provider<AndroidUtils> androidUtilsProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  /**
   * Stores the nine providers without calling any of them; values are fetched only when a field is
   * injected.
   */
  public NalActivity_MembersInjector(Provider<NetworkUtils> networkUtilsProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider, Provider<AndroidUtils> androidUtilsProvider, Provider<RxUtils> rxUtilsProvider, Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<AccessTokenSerializer> accessTokenSerializerProvider, Provider<IAMHttpUtils> iamHttpUtilsProvider) {  
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
  }

  /**
   * Takes the same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<NalActivity> create(Provider<NetworkUtils> networkUtilsProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider, Provider<AndroidUtils> androidUtilsProvider, Provider<RxUtils> rxUtilsProvider, Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<AccessTokenSerializer> accessTokenSerializerProvider, Provider<IAMHttpUtils> iamHttpUtilsProvider) {  
      return new NalActivity_MembersInjector(networkUtilsProvider, iamAgentStateHolderProvider, androidUtilsProvider, rxUtilsProvider, authCodeSerializerProvider, asyncCallRunnerProvider, remActionFactoryProvider, accessTokenSerializerProvider, iamHttpUtilsProvider);
  }

  @Override
  public void injectMembers(NalActivity instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so if a provider throws, the fields before it stay
    // set and the later ones keep their previous values.
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  /**
   * Resolves the provider at call time; on a null instance the provider is still called before the
   * NullPointerException is thrown at the assignment.
   */
  public static void injectNetworkUtils(NalActivity instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  /**
   * Uses the same provider type that NaLoginTaskCallback's injector uses for its own
   * iamAgentStateHolder field.
   */
  public static void injectIamAgentStateHolder(NalActivity instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Sets only androidUtils; the other eight fields keep whatever they held.
   */
  public static void injectAndroidUtils(NalActivity instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  /**
   * Sets rxUtils alone, with no null check on instance.
   */
  public static void injectRxUtils(NalActivity instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * The activity receives an auth-code serializer alongside the access-token one, while
   * NaLoginTaskCallback's injector supplies only the access-token serializer.
   */
  public static void injectAuthCodeSerializer(NalActivity instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  /**
   * Sets asyncCallRunner alone; a second call simply replaces the earlier value.
   */
  public static void injectAsyncCallRunner(NalActivity instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  /**
   * remActionFactory is also set on NaLoginTaskCallback and NalLoginTaskCallbackConsumer by their
   * own injectors.
   */
  public static void injectRemActionFactory(NalActivity instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  /**
   * Sets accessTokenSerializer alone; NaLoginTaskCallback's injector sets the same type on the
   * callback.
   */
  public static void injectAccessTokenSerializer(NalActivity instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  /**
   * Sets iamHttpUtils alone, resolving its provider at the moment of the call.
   */
  public static void injectIamHttpUtils(NalActivity instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }
}
