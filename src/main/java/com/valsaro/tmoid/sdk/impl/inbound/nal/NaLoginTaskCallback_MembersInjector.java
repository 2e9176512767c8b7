/*
 * Fills NaLoginTaskCallback's injected fields for Dagger from six Providers. injectMembers sets
 * all six, including accessTokenSerializer, remActionFactory and ssoManager, which are not
 * declared in the callback's own body. The static helpers set one field each and exist for
 * context, iamAgentStateHolder and utils.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaLoginTaskCallback_MembersInjector implements MembersInjector<NaLoginTaskCallback> {
  private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<SsoManager> ssoManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  private final Provider<AndroidUtils> utilsProvider;

  /**
   * Keeps the providers without calling them; nothing is fetched until injectMembers or a static
   * helper runs.
   */
  public NaLoginTaskCallback_MembersInjector(Provider<AccessTokenSerializer> accessTokenSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<SsoManager> ssoManagerProvider, Provider<Context> contextProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider, Provider<AndroidUtils> utilsProvider) {  
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Returns a new injector over the given providers, taking them in the same order as the
   * constructor.
   */
  public static MembersInjector<NaLoginTaskCallback> create(Provider<AccessTokenSerializer> accessTokenSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<SsoManager> ssoManagerProvider, Provider<Context> contextProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider, Provider<AndroidUtils> utilsProvider) {  
      return new NaLoginTaskCallback_MembersInjector(accessTokenSerializerProvider, remActionFactoryProvider, ssoManagerProvider, contextProvider, iamAgentStateHolderProvider, utilsProvider);
  }

  @Override
  public void injectMembers(NaLoginTaskCallback instance) {
    // A null target fails with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call takes a fresh get() from each provider, so injecting twice reassigns all six
    // fields; whether the returned objects differ depends on the provider's scope.
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.utils = utilsProvider.get();
  }

  /**
   * Skips the null check of injectMembers: on a null instance the provider is still called, and
   * the NullPointerException comes at the assignment.
   */
  public static void injectContext(NaLoginTaskCallback instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(NaLoginTaskCallback instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectUtils(NaLoginTaskCallback instance, Provider<AndroidUtils> utilsProvider) {
    instance.utils = utilsProvider.get();
  }
}
