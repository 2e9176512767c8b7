/*
 * Dagger members injector for HelperLibraryImpl that holds one Provider per injected field.
 * injectMembers assigns all four fields from their providers in one call. The static inject
 * methods each set a single field for callers that need only one.
 */
package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.DevLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelperLibraryImpl_MembersInjector implements MembersInjector<HelperLibraryImpl> {
  private final Provider<DevLog> devLogProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  /**
   * Providers are stored, not called. Each injection asks them again, so whether instances are
   * shared depends on each provider's scope.
   */
  public HelperLibraryImpl_MembersInjector(
      Provider<DevLog> devLogProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.devLogProvider = devLogProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<HelperLibraryImpl> create(
      Provider<DevLog> devLogProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new HelperLibraryImpl_MembersInjector(
        devLogProvider,
        remActionFactoryProvider,
        accessTokenSerializerProvider,
        iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(HelperLibraryImpl instance) {
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, each from a fresh provider get.
    instance.devLog = devLogProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Sets only devLog and leaves the other three fields untouched.
   */
  public static void injectDevLog(HelperLibraryImpl instance, Provider<DevLog> devLogProvider) {
    instance.devLog = devLogProvider.get();
  }

  public static void injectRemActionFactory(HelperLibraryImpl instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectAccessTokenSerializer(HelperLibraryImpl instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectIamAgentStateHolder(HelperLibraryImpl instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
