/*
 * Fills the rxUtils field of a BasDeregisterCall from a Provider, either through the
 * MembersInjector interface, which rejects a null instance, or through the static helper. Each
 * injection asks the Provider again, so whether instances share one RxUtils depends on how that
 * Provider is scoped.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasDeregisterCall_MembersInjector implements MembersInjector<BasDeregisterCall> {
    private final Provider<RxUtils> rxUtilsProvider;

    public BasDeregisterCall_MembersInjector(Provider<RxUtils> rxUtilsProvider) {
        this.rxUtilsProvider = rxUtilsProvider;
    }

    public static MembersInjector<BasDeregisterCall> create(Provider<RxUtils> rxUtilsProvider) {
        return new BasDeregisterCall_MembersInjector(rxUtilsProvider);
    }

    @Override
    public void injectMembers(BasDeregisterCall instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.rxUtils = rxUtilsProvider.get();
    }

    /**
     * Unlike injectMembers, this does no null check, so a null instance fails with a
     * NullPointerException on the field write.
     */
    public static void injectRxUtils(BasDeregisterCall instance, Provider<RxUtils> rxUtilsProvider) {
        instance.rxUtils = rxUtilsProvider.get();
    }
}
