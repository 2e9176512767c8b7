/*
 * Sets the injected Context on a BasDeregisterTask, either via injectMembers, which rejects a null
 * instance, or via the static injectContext helper.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasDeregisterTask_MembersInjector implements MembersInjector<BasDeregisterTask> {
    private final Provider<Context> contextProvider;

    public BasDeregisterTask_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<BasDeregisterTask> create(Provider<Context> contextProvider) {
        return new BasDeregisterTask_MembersInjector(contextProvider);
    }

    @Override public void injectMembers(BasDeregisterTask instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.context = contextProvider.get();
    }

    /**
     * Unlike injectMembers, this does no null check, so a null instance fails with a
     * NullPointerException on the field write.
     */
    public static void injectContext(BasDeregisterTask instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
