/*
 * Supplies NetworkUtils instances to the dependency graph: get() builds one from the Context
 * provider's current value, then passes it through the members injector, which assigns its context
 * and iamAgentStateHolder fields.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NetworkUtils_Factory implements Factory<NetworkUtils> {
    private final MembersInjector<NetworkUtils> networkUtilsMembersInjector;
    private final Provider<Context> contextProvider;

    public NetworkUtils_Factory(MembersInjector<NetworkUtils> networkUtilsMembersInjector, Provider<Context> contextProvider) {
        this.networkUtilsMembersInjector = networkUtilsMembersInjector;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkUtils get() {
        // Each call constructs a fresh NetworkUtils; the constructor's own injection runs first,
        // then the members injector assigns the same fields again.
        return MembersInjectors.injectMembers(networkUtilsMembersInjector, new NetworkUtils(contextProvider.get()));
    }

    public static Factory<NetworkUtils> create(MembersInjector<NetworkUtils> networkUtilsMembersInjector, Provider<Context> contextProvider) {
        return new NetworkUtils_Factory(networkUtilsMembersInjector, contextProvider);
    }
}
