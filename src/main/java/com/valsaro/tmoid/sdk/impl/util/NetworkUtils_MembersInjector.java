/*
 * Assigns the two injected fields of NetworkUtils from their providers, either together through
 * injectMembers or one at a time through the static helpers.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkUtils_MembersInjector implements MembersInjector<NetworkUtils> {
    private final Provider<Context> contextProvider;
    private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

    public NetworkUtils_MembersInjector(Provider<Context> contextProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        this.contextProvider = contextProvider;
        this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    }

    public static MembersInjector<NetworkUtils> create(Provider<Context> contextProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        return new NetworkUtils_MembersInjector(contextProvider, iamAgentStateHolderProvider);
    }

    @Override
    public void injectMembers(NetworkUtils instance) {
        // A null target fails fast with a NullPointerException before either provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is queried once per call, context first.
        instance.context = contextProvider.get();
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }

    /**
     * Static helpers set one field without touching the other; unlike injectMembers they do no
     * null check, so a null instance fails on the field write itself.
     */
    public static void injectContext(NetworkUtils instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public static void injectIamAgentStateHolder(NetworkUtils instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }
}
