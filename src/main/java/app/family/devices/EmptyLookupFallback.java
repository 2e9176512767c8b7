package app.family.devices;

import io.reactivex.functions.Function;

/**
 * Shared stateless function that ignores its input and always returns an empty Flowable;
 * getSafeZones uses it as an onErrorResumeNext fallback.
 */
public final class EmptyLookupFallback implements Function {
    public static final EmptyLookupFallback instance = new EmptyLookupFallback();

    // Replaces any error with an empty stream.
    @Override
    public final Object apply(Object obj) {
        int i = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
