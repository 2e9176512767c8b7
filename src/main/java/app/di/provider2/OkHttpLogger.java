/*
 * Sends each HTTP log line to Timber at debug level under the tag OkHttp, through one shared
 * instance.
 */
package app.di.provider2;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    public static final OkHttpLogger INSTANCE = new OkHttpLogger();

    @Override
    public final void log(String message) {
        timber.log.Timber.tag("OkHttp").d(message);
    }
}
