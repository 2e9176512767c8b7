/*
 * Fills the four injected fields of AuthenticateBioDialog from providers held by the injector.
 * create and the constructor only store the providers; injectMembers asks each provider for one
 * instance and assigns the two serializers, the async call runner and RxUtils. The static helpers
 * each set a single field from a provider passed in.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticateBioDialog_MembersInjector implements MembersInjector<AuthenticateBioDialog> {
  /**
   * Providers are kept rather than values, so every injection calls get() again.
   */
  private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  public AuthenticateBioDialog_MembersInjector(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider) {
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  public static MembersInjector<AuthenticateBioDialog> create(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider) {
    return new AuthenticateBioDialog_MembersInjector(
        accessTokenSerializerProvider,
        authCodeSerializerProvider,
        asyncCallRunnerProvider,
        rxUtilsProvider);
  }

  @Override
  public void injectMembers(AuthenticateBioDialog instance) {
    // A null target fails fast with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields must be set before AuthenticateBioDialog starts authentication, which is why
    // its constructor injects first.
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Sets only this field, from a get() on the given provider; the other fields are untouched.
   */
  public static void injectAccessTokenSerializer(
      AuthenticateBioDialog instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectAuthCodeSerializer(
      AuthenticateBioDialog instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectAsyncCallRunner(
      AuthenticateBioDialog instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectRxUtils(AuthenticateBioDialog instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
