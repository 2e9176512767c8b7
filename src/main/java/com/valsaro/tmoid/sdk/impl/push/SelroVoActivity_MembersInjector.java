/*
 * Copies provider values into SelroVoActivity's two injected fields; injectMembers sets both at
 * once, and each static helper sets one.
 */
package com.valsaro.tmoid.sdk.impl.push;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets SelroVoActivity's context and iamAgentStateHolder fields.
 * Those fields must stay non-private so this class can assign them.
 */
public final class SelroVoActivity_MembersInjector implements MembersInjector<SelroVoActivity> {
    /**
     * Source of the activity's context field, read once for each injection.
     */
    private final Provider<Context> contextProvider;

    private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

    public SelroVoActivity_MembersInjector(Provider<Context> contextProvider,
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        this.contextProvider = contextProvider;
        this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    }

    public static MembersInjector<SelroVoActivity> create(Provider<Context> contextProvider,
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {

        return new SelroVoActivity_MembersInjector(contextProvider, iamAgentStateHolderProvider);
    }

    @Override
    public void injectMembers(SelroVoActivity instance) {
        // A null target is rejected before either provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call queries the providers again; whether the same objects come back depends on
        // their bindings.
        instance.context = contextProvider.get();
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }

    /**
     * Unlike injectMembers, the static helpers do not check for null, so a null instance fails
     * with a NullPointerException on the field write.
     */
    public static void injectContext(SelroVoActivity instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public static void injectIamAgentStateHolder(SelroVoActivity instance,
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }
}
