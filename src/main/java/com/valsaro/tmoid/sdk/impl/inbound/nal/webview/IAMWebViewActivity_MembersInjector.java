/*
 * Fills the dependency fields of an IAMWebViewActivity from nine Providers handed in at
 * construction. Callers build an injector through create or the constructor, then call
 * injectMembers for each activity instance. Each call asks every Provider for a value, so whether
 * two activities share an object depends on the Provider, not on this class. The static inject
 * methods set a single field from a given Provider, touch no injector state, and can be used
 * without an injector instance.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract for IAMWebViewActivity by writing straight into the
 * activity's fields, so those fields must stay non-private and the activity must stay in this
 * package.
 */
public final class IAMWebViewActivity_MembersInjector implements MembersInjector<IAMWebViewActivity> {
  /**
   * One Provider per injected field. They are final and only read after the constructor, so one
   * injector can serve many activities.
   */
  private final Provider<NetworkUtils> networkUtilsProvider;
  private final Provider<DevLog> devLogProvider;
  private final Provider<RemActionFactory> remActionFactoryProvider;
  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;
  private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;
  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;
  private final Provider<SsoManager> ssoManagerProvider;
  private final Provider<AndroidUtils> utilsProvider;

  public IAMWebViewActivity_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<DevLog> devLogProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AndroidUtils> utilsProvider) {
    // Providers are stored as given and none is called here, so a null Provider only fails later,
    // when injectMembers reaches it.
    this.networkUtilsProvider = networkUtilsProvider;
    this.devLogProvider = devLogProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that is equivalent to calling the constructor with the same nine Providers in
   * the same order.
   */
  public static MembersInjector<IAMWebViewActivity> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<DevLog> devLogProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AndroidUtils> utilsProvider) {
    return new IAMWebViewActivity_MembersInjector(networkUtilsProvider, devLogProvider, remActionFactoryProvider, iamHttpUtilsProvider, iamAgentStateHolderProvider, accessTokenSerializerProvider, authCodeSerializerProvider, ssoManagerProvider, utilsProvider);
  }

  /**
   * Sets all nine fields in a fixed order. If a Provider throws, the fields before it are already
   * set and the rest are left untouched.
   */
  @Override
  public void injectMembers(IAMWebViewActivity instance) {
    // Rejects null before any Provider is asked, so nothing is created for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so values are fetched at injection time rather than cached
    // by this injector.
    instance.networkUtils = networkUtilsProvider.get();
    instance.devLog = devLogProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.utils = utilsProvider.get();
  }

  /**
   * Sets only networkUtils and needs no injector instance. Each static inject method below does
   * the same for its one field.
   */
  public static void injectNetworkUtils(
      IAMWebViewActivity instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectDevLog(
      IAMWebViewActivity instance, Provider<DevLog> devLogProvider) {
    instance.devLog = devLogProvider.get();
  }

  public static void injectRemActionFactory(
      IAMWebViewActivity instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectIamHttpUtils(
      IAMWebViewActivity instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(
      IAMWebViewActivity instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectAccessTokenSerializer(
      IAMWebViewActivity instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectAuthCodeSerializer(
      IAMWebViewActivity instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectSsoManager(
      IAMWebViewActivity instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }

  public static void injectUtils(
      IAMWebViewActivity instance, Provider<AndroidUtils> utilsProvider) {
    instance.utils = utilsProvider.get();
  }
}
