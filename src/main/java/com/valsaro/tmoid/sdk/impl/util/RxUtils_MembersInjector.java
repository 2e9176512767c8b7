/*
 * Sets the single context field of RxUtils from a Context provider, either through injectMembers
 * or the static injectContext helper.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxUtils_MembersInjector implements MembersInjector<RxUtils> {
    private final Provider<Context> contextProvider;

    public RxUtils_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<RxUtils> create(Provider<Context> contextProvider) {
        return new RxUtils_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(RxUtils instance) {
        // Null targets fail fast before the provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.context = contextProvider.get();
    }

    /**
     * Skips the null check, so a null instance fails on the field write itself.
     */
    public static void injectContext(RxUtils instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
