/*
 * Sets the three injected fields of AuthenticationActivity from providers. injectMembers fills all
 * of them after a null check, and the static inject methods each fill one field. The fields hold
 * values only once injection has run, which AuthenticationActivity.onCreate requests from its
 * component as its first step after super.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector
    implements MembersInjector<AuthenticationActivity> {
  /**
   * Providers are stored, not values, so each injection draws a new value from get.
   */
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  /**
   * The constructor only keeps the providers.
   */
  public AuthenticationActivity_MembersInjector(
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<RxUtils> rxUtilsProvider) {
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  /**
   * create only wraps the constructor.
   */
  public static MembersInjector<AuthenticationActivity> create(
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<RxUtils> rxUtilsProvider) {
    return new AuthenticationActivity_MembersInjector(
        iamAgentStateHolderProvider, remActionFactoryProvider, rxUtilsProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    // A null target fails with a clear message before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get call, in declaration order.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Static single-field setter writing the same field injectMembers fills.
   */
  public static void injectIamAgentStateHolder(AuthenticationActivity instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(AuthenticationActivity instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  /**
   * Same pattern for the rxUtils field.
   */
  public static void injectRxUtils(AuthenticationActivity instance,
      Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
