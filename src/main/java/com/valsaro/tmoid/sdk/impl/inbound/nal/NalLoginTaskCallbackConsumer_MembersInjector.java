/*
 * Sets NalLoginTaskCallbackConsumer's two injected fields, context and remActionFactory, for
 * Dagger; injectMembers sets both, and each static method sets one.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NalLoginTaskCallbackConsumer_MembersInjector implements
        MembersInjector<NalLoginTaskCallbackConsumer> {
  private final Provider<Context> contextProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  /**
   * Stores both providers without calling them, context first and then remActionFactory, the same
   * order create takes.
   */
  public NalLoginTaskCallbackConsumer_MembersInjector(
      Provider<Context> contextProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
  }

  public static MembersInjector<NalLoginTaskCallbackConsumer> create(
      Provider<Context> contextProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    return new NalLoginTaskCallbackConsumer_MembersInjector(
        contextProvider, remActionFactoryProvider);
  }

  @Override
  public void injectMembers(NalLoginTaskCallbackConsumer instance) {
    // A null target is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  /**
   * Sets context alone; on a null instance the provider is still called before the
   * NullPointerException is thrown.
   */
  public static void injectContext(NalLoginTaskCallbackConsumer instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  /**
   * Sets remActionFactory alone, the field the consumer uses when it dispatches its server-action
   * RAS_Response.
   */
  public static void injectRemActionFactory(NalLoginTaskCallbackConsumer instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }
}
