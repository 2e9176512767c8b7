package com.gallevo.sdk.utilities;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future that the SDK completes itself (a worker's result once its job has run on the SDK
 * thread), listenable as WorkManager needs.
 */
public final class ResultFuture<V> extends AbstractFuture<V> {

    private ResultFuture() {
    }

    public static <V> ResultFuture<V> create() {
        return new ResultFuture<>();
    }

    /** Completes the future with the value; false when it was already complete or cancelled. */
    @Override
    public boolean set(V value) {
        return super.set(value);
    }
}
