/*
 * Dagger members injector for SilentAuthCodeCallback. It stores five providers, and injectMembers
 * sets the four inherited fields and the class's own asyncCallRunner from them. create is a static
 * factory equivalent to the constructor, and injectAsyncCallRunner sets only the runner.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SilentAuthCodeCallback_MembersInjector implements MembersInjector<SilentAuthCodeCallback> {
  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  /**
   * Feeds only the inherited context field, because SilentAuthCodeCallback declares no context
   * field of its own.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SsoManager> ssoManagerProvider;

  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public SilentAuthCodeCallback_MembersInjector(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.contextProvider = contextProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
  }

  public static MembersInjector<SilentAuthCodeCallback> create(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<SsoManager> ssoManagerProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    return new SilentAuthCodeCallback_MembersInjector(authCodeSerializerProvider, remActionFactoryProvider, contextProvider, ssoManagerProvider, asyncCallRunnerProvider);
  }

  @Override
  public void injectMembers(SilentAuthCodeCallback instance) {
    // Null is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = contextProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    // Each provider's get() is called once per injection, so whether instances are fresh or shared
    // across callbacks depends on how the provider is bound.
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectAsyncCallRunner(SilentAuthCodeCallback instance,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }
}
