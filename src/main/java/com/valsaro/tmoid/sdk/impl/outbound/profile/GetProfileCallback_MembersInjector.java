/*
 * Sets GetProfileCallback's ssoManager field from a Provider that is held from construction
 * onward. create and the constructor build the same injector. injectSsoManager sets the same field
 * from a given provider without the null check.
 */
package com.valsaro.tmoid.sdk.impl.outbound.profile;

import com.valsaro.tmoid.sdk.impl.SsoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetProfileCallback_MembersInjector
        implements MembersInjector<GetProfileCallback> {
    private final Provider<SsoManager> ssoManagerProvider;

    public GetProfileCallback_MembersInjector(Provider<SsoManager> ssoManagerProvider) {
        this.ssoManagerProvider = ssoManagerProvider;
    }

    public static MembersInjector<GetProfileCallback> create(
            Provider<SsoManager> ssoManagerProvider) {
        return new GetProfileCallback_MembersInjector(ssoManagerProvider);
    }

    @Override
    public void injectMembers(GetProfileCallback instance) {
        if (instance == null) {
            // A null instance is rejected with a NullPointerException instead of failing later on
            // the field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called once per injection, so the object the callback receives depends on
            // how the provider is bound.
            instance.ssoManager = ssoManagerProvider.get();
        }
    }

    public static void injectSsoManager(GetProfileCallback instance, Provider<SsoManager> ssoManagerProvider) {
        instance.ssoManager = ssoManagerProvider.get();
    }
}
