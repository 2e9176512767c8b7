// Stand-in for androidx.room.RxRoom (room-rxjava2, not on Maven Central): a query run as an RxJava 2 Single.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class RxRoom {
    private RxRoom() {
    }

    /** A Single that runs the query when subscribed: its rows, or the query's failure. */
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
