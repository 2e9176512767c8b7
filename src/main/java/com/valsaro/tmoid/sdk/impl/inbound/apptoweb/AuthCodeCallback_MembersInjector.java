/*
 * Fills the four package-visible injected fields of an AuthCodeCallback from Dagger providers.
 * injectMembers sets all of them after a null check, while the static inject methods each set one
 * field from a single provider. Every value comes from a provider's get call, so whether instances
 * are shared depends on each provider's binding.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCodeCallback_MembersInjector
    implements MembersInjector<AuthCodeCallback> {
  /**
   * Providers are stored rather than values, so each injection asks for a value again.
   */
  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SsoManager> ssoManagerProvider;

  public AuthCodeCallback_MembersInjector(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<SsoManager> ssoManagerProvider) {
    // The constructor only stores the providers; nothing is fetched until injection.
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.contextProvider = contextProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  /**
   * create only forwards to the constructor.
   */
  public static MembersInjector<AuthCodeCallback> create(
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<SsoManager> ssoManagerProvider) {
    return new AuthCodeCallback_MembersInjector(
        authCodeSerializerProvider, remActionFactoryProvider, contextProvider, ssoManagerProvider);
  }

  @Override
  public void injectMembers(AuthCodeCallback instance) {
    // A null target fails at once with a clear message instead of a bare NullPointerException on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four assignments are independent, so their order does not matter.
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = contextProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
  }

  /**
   * Static single-field setter writing the same field injectMembers fills.
   */
  public static void injectAuthCodeSerializer(AuthCodeCallback instance,
      Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectRemActionFactory(AuthCodeCallback instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  /**
   * Same pattern for the context field.
   */
  public static void injectContext(AuthCodeCallback instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectSsoManager(AuthCodeCallback instance,
      Provider<SsoManager> ssoManagerProvider) {
    instance.ssoManager = ssoManagerProvider.get();
  }
}
