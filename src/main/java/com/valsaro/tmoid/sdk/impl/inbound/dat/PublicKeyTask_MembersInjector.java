/*
 * Sets PublicKeyTask's three injected fields (iamAgentStateHolder, remActionFactory and context)
 * from their Providers, taking a fresh value from each provider on every injection. The static
 * create method builds an injector, and the static per-field methods perform the same writes one
 * field at a time without needing an injector.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PublicKeyTask_MembersInjector implements MembersInjector<PublicKeyTask> {
    private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

    private final Provider<RemActionFactory> remActionFactoryProvider;

    private final Provider<Context> contextProvider;

    /**
     * Stores the providers only; no value is fetched until injectMembers runs.
     */
    public PublicKeyTask_MembersInjector(
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
            Provider<RemActionFactory> remActionFactoryProvider,
            Provider<Context> contextProvider) {
        this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
        this.remActionFactoryProvider = remActionFactoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(PublicKeyTask instance) {
        // A null target is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order, so a provider that throws leaves the later fields
        // unset.
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
        instance.remActionFactory = remActionFactoryProvider.get();
        instance.context = contextProvider.get();
    }

    public static MembersInjector<PublicKeyTask> create(
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
            Provider<RemActionFactory> remActionFactoryProvider,
            Provider<Context> contextProvider) {
        return new PublicKeyTask_MembersInjector(
                iamAgentStateHolderProvider, remActionFactoryProvider, contextProvider);
    }

    /**
     * The static single-field injectors skip the null check and set only their own field.
     */
    public static void injectIamAgentStateHolder(PublicKeyTask instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }

    public static void injectRemActionFactory(PublicKeyTask instance, Provider<RemActionFactory> remActionFactoryProvider) {
        instance.remActionFactory = remActionFactoryProvider.get();
    }

    public static void injectContext(PublicKeyTask instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
