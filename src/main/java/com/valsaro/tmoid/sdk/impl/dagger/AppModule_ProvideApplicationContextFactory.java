package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import dagger.internal.b;
import dagger.internal.c;

/**
 * Hands out the application context that the module was created with.
 */
public final class AppModule_ProvideApplicationContextFactory implements b<Context> {
    private final AppModule module;

    public AppModule_ProvideApplicationContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return c.a(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b<Context> create(AppModule module) {
        return new AppModule_ProvideApplicationContextFactory(module);
    }
}
