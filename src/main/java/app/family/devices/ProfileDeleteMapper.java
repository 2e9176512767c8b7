/*
 * Shared error handler that ignores the throwable it gets and returns an empty Flowable, so the
 * stream completes with no items and no error.
 */
package app.family.devices;

import io.reactivex.functions.Function;

public final class ProfileDeleteMapper implements Function {
    public static final ProfileDeleteMapper INSTANCE = new ProfileDeleteMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        int bufferSize = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
