/*
 * Dagger members injector that fills the injected fields of NalAuthCodeCallback, both the
 * inherited ones and its own con and asyncCallRunner, from five providers given at construction.
 * create is a static factory equal to the constructor. injectMembers sets every field in one pass,
 * while the static inject methods each set a single field.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NalAuthCodeCallback_MembersInjector implements MembersInjector<NalAuthCodeCallback> {
  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  /**
   * One provider feeds both the inherited context field and con. injectMembers calls get() on it
   * once for each field, so whether they receive the same object depends on how the provider is
   * bound.
   */
  private final Provider<Context> conAndContextProvider;

  private final Provider<SsoManager> ssoManagerProvider;

  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public NalAuthCodeCallback_MembersInjector(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> conAndContextProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.conAndContextProvider = conAndContextProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
  }

  public static MembersInjector<NalAuthCodeCallback> create(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> conAndContextProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    return new NalAuthCodeCallback_MembersInjector(authCodeSerializerProvider, remActionFactoryProvider, conAndContextProvider, ssoManagerProvider, asyncCallRunnerProvider);
  }

  @Override
  public void injectMembers(NalAuthCodeCallback instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = conAndContextProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.con = conAndContextProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  /**
   * Sets only con and leaves every other field as it is.
   */
  public static void injectCon(
      NalAuthCodeCallback instance, Provider<Context> conProvider) {
    instance.con = conProvider.get();
  }

  public static void injectAsyncCallRunner(NalAuthCodeCallback instance,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }
}
