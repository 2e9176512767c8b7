/*
 * Maps each DatResponse to an inner Observable<String>. On success it requests config with the
 * response's datToken through ConfigAgent and attaches a CacheWriter, so each config string is
 * stored as it passes. On failure it yields one empty string and writes nothing.
 */
package app.asdk.core;

import android.content.Context;

import dat.change.model.DatResponse;
import app.config2.ConfigAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.util.Objects;

public final class AuthCacheMapper implements Function<DatResponse, Observable<String>> {
    public final AsdkImpl manager;
    public final Context context;

    @Override
    public Observable<String> apply(DatResponse datResponse) throws Exception {
        final AsdkImpl asdkImpl = manager;
        Context context = this.context;
        DatResponse datResponse2 = datResponse;

        // Throws NullPointerException before any request if the mapper was built with a null
        // manager.
        Objects.requireNonNull(asdkImpl);

        if (datResponse2.isSuccess()) {
            final Observable<String> configObservable = ConfigAgent.requestConfig(context, datResponse2.datToken);

            // doOnNext stores each value without changing it, so subscribers still receive the
            // config string.
            return configObservable.doOnNext(new CacheWriter(asdkImpl, context));
        } else {
            // Failure still emits a value rather than an error, so downstream gets one result
            // either way.
            return new ObservableJust<>("");
        }
    }

    public AuthCacheMapper(AsdkImpl asdkImpl, Context context) {
        this.manager = asdkImpl;
        this.context = context;
    }
}
