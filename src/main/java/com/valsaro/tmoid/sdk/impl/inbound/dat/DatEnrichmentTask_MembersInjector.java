/*
 * Fills the three @Inject fields of DatEnrichmentTask (context, iamAgentStateHolder and
 * remActionFactory) from Dagger providers. injectMembers sets all three in that order. The static
 * inject methods each set a single field from a provider the caller passes in. lteNetwork and
 * configuration are not handled here: the task's constructor sets them, after injection.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatEnrichmentTask_MembersInjector implements MembersInjector<DatEnrichmentTask> {
  private final Provider<Context> contextProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  public DatEnrichmentTask_MembersInjector(
      Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
  }

  /**
   * Static factory equal to the constructor. The providers are held for every later injectMembers
   * call.
   */
  public static MembersInjector<DatEnrichmentTask> create(
      Provider<Context> contextProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    return new DatEnrichmentTask_MembersInjector(
        contextProvider, iamAgentStateHolderProvider, remActionFactoryProvider);
  }

  @Override
  public void injectMembers(DatEnrichmentTask instance) {
    // A null instance fails fast with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, so whether tasks share instances depends
    // on how the providers are scoped.
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectContext(DatEnrichmentTask instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(
      DatEnrichmentTask instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(
      DatEnrichmentTask instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }
}
