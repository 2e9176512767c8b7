/*
 * Sets LteCaller's iamAgentStateHolder field from a Provider, fetching a value from it on each
 * injection.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class LteCaller_MembersInjector implements MembersInjector<LteCaller> {
    private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

    public LteCaller_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    }

    @Override
    public void injectMembers(LteCaller instance) {
        // Rejects a null target with a NullPointerException before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }

    public static MembersInjector<LteCaller> create(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        return new LteCaller_MembersInjector(iamAgentStateHolderProvider);
    }

    /**
     * Static variant with no null check; a null instance fails on the field assignment instead.
     */
    public static void injectIamAgentStateHolder(LteCaller instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }
}
