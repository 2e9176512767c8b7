/*
 * Dagger members injector that fills the three injected fields of a LoginTaskCallback subclass
 * from their providers. injectMembers sets all three in one pass and rejects a null instance with
 * NullPointerException. Each static inject method sets a single field and does no null check, so a
 * null instance fails on the field write instead, without this message.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginTaskCallback_MembersInjector
    implements MembersInjector<LoginTaskCallback> {
  private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;
  private final Provider<RemActionFactory> remActionFactoryProvider;
  private final Provider<SsoManager> ssoManagerProvider;

  public LoginTaskCallback_MembersInjector(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<SsoManager> ssoManagerProvider) {
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  public static MembersInjector<LoginTaskCallback> create(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<SsoManager> ssoManagerProvider) {
    return new LoginTaskCallback_MembersInjector(
        accessTokenSerializerProvider, remActionFactoryProvider, ssoManagerProvider);
  }

  @Override
  public void injectMembers(LoginTaskCallback instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call, so whether callbacks share one object depends on each
    // provider's scoping.
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
  }

  /**
   * Sets only accessTokenSerializer.
   */
  public static void injectAccessTokenSerializer(
      LoginTaskCallback instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectRemActionFactory(
      LoginTaskCallback instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectSsoManager(
      LoginTaskCallback instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }
}
