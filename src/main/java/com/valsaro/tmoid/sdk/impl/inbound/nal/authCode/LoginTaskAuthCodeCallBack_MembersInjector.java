/*
 * Fills the three injected fields of the auth code callback base class: serializer, REM action
 * factory and SSO manager. It assigns the fields directly, which works because it shares their
 * package. The public static inject helpers each set one field from its provider, for callers that
 * inject fields one at a time.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginTaskAuthCodeCallBack_MembersInjector implements MembersInjector<LoginTaskAuthCodeCallBack> {
  /**
   * Providers are resolved only when injection happens. Whether get() gives a shared or a new
   * object depends on how each binding is set up elsewhere.
   */
  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<SsoManager> ssoManagerProvider;

  public  LoginTaskAuthCodeCallBack_MembersInjector(Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<SsoManager> ssoManagerProvider) {
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  @Override
  public void injectMembers(LoginTaskAuthCodeCallBack instance) {
    // A null instance is rejected before any provider is resolved, so no provider runs for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injected instance, in the order serializer,
    // factory, SSO manager.
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
  }

  /**
   * The static factory is equivalent to the constructor and takes the same three providers.
   */
  public static MembersInjector<LoginTaskAuthCodeCallBack> create(Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<SsoManager> ssoManagerProvider) {
    return new LoginTaskAuthCodeCallBack_MembersInjector(authCodeSerializerProvider, remActionFactoryProvider, ssoManagerProvider);
  }

  /**
   * Each static helper resolves its provider once and overwrites the field. Calling a helper again
   * replaces the earlier value.
   */
  public static void injectAuthCodeSerializer(LoginTaskAuthCodeCallBack instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectRemActionFactory(LoginTaskAuthCodeCallBack instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectSsoManager(LoginTaskAuthCodeCallBack instance, Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }
}
