/*
 * Dagger factory whose single enum instance builds a new AsyncCallRunner on each get().
 */
package com.valsaro.tmoid.sdk.impl.async;

import dagger.internal.Factory;

public enum AsyncCallRunner_Factory implements Factory<AsyncCallRunner> {
    INSTANCE;

    @Override
    public AsyncCallRunner get() {
        return new AsyncCallRunner();
    }

    public static Factory<AsyncCallRunner> create() {
        return INSTANCE;
    }
}
