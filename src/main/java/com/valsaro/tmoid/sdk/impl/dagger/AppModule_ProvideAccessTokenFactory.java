/*
 * Factory that hands out AppModule's access token; because provideAccessToken caches its first
 * value, every get after the first returns that same token.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.AccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAccessTokenFactory implements Factory<AccessToken> {
    private final AppModule module;

    public AppModule_ProvideAccessTokenFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AccessToken get() {
        // A null from the module throws a NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideAccessToken(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccessToken> create(AppModule module) {
        return new AppModule_ProvideAccessTokenFactory(module);
    }
}
