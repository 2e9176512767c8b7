/*
 * Holds one Context Provider and writes a value from it into each DorroTro passed in.
 * injectMembers rejects null, while the static injectContext helper does not.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the Context field of a DorroTro instance.
 */
public final class DorroTro_MembersInjector implements MembersInjector<DorroTro> {
    private final Provider<Context> contextProvider;

    public DorroTro_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<DorroTro> create(Provider<Context> contextProvider) {
        return new DorroTro_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(DorroTro instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the Provider again, so the Context written depends on how that
        // Provider is scoped.
        instance.context = contextProvider.get();
    }

    public static void injectContext(DorroTro instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
