/*
 * Maps a Retrofit Response to a Completable for DeviceRepositoryImpl: a success completes, and a
 * failure yields the Throwable that b.l.e.x.h.W0 builds from the response and store.appConfig.
 */
package app.family.devices;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class LoggingErrorMapper implements Function {

    public final DeviceRepositoryImpl store;

    public LoggingErrorMapper(DeviceRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        Completable completable;
        if (response.isSuccessful()) {
            completable = io.reactivex.Completable.complete();
        } else {
            // Log the mapped error before failing with it.
            Throwable error = b.l.e.x.h.W0(response, store.appConfig);
            // Logging happens once per failed response when apply runs, not when the returned
            // Completable is subscribed.
            timber.log.Timber.w(error);
            completable = new io.reactivex.internal.operators.completable.CompletableError(error);
        }
        return completable;
    }
}
