/*
 * Fills the networkTimeUtil field of an InternetChangeListener from a Provider, for Dagger's
 * members injection. The instance method rejects a null target with a NullPointerException. The
 * static helper writes the field directly, with no check. Each injection calls get() once, so
 * whether listeners share one NetworkTimeUtil depends on how the provider is bound.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternetChangeListener_MembersInjector implements MembersInjector<InternetChangeListener> {
    private final Provider<NetworkTimeUtil> networkTimeUtilProvider;

    public InternetChangeListener_MembersInjector(Provider<NetworkTimeUtil> networkTimeUtilProvider) {
        this.networkTimeUtilProvider = networkTimeUtilProvider;
    }

    public static MembersInjector<InternetChangeListener> create(Provider<NetworkTimeUtil> networkTimeUtilProvider) {
        return new InternetChangeListener_MembersInjector(networkTimeUtilProvider);
    }

    @Override
    public void injectMembers(InternetChangeListener instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.networkTimeUtil = this.networkTimeUtilProvider.get();
        }
    }

    public static void injectNetworkTimeUtil(InternetChangeListener instance, Provider<NetworkTimeUtil> networkTimeUtilProvider) {
        instance.networkTimeUtil = networkTimeUtilProvider.get();
    }
}
