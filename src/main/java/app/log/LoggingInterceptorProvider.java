/*
 * Builds an OkHttp logging interceptor that writes through HttpLogger.INSTANCE, with its verbosity
 * read from a string resource on each get() call.
 */
package app.log;

import android.content.Context;
import android.text.TextUtils;

import app.resources3.StringIds;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements Provider<HttpLoggingInterceptor> {

    public final LogTags moduleFactory;

    public final Provider<Context> contextProvider;

    public LoggingInterceptorProvider(final LogTags moduleFactory,
                                      final Provider<Context> contextProvider) {
        this.moduleFactory = moduleFactory;
        this.contextProvider = contextProvider;
    }

    @Override
    public HttpLoggingInterceptor get() {
        Context context = contextProvider.get();
        HttpLoggingInterceptor.Level defaultLevel = HttpLoggingInterceptor.Level.NONE;
        // Log level comes from resources; an empty value falls back to NONE
        String levelName = context.getString(StringIds.retrofit_logging_level_default);
        // valueOf needs the exact enum constant name, one of NONE, BASIC, HEADERS or BODY. For
        // example "HEADERS" selects header logging, while any other non-empty text such as
        // "headers" throws IllegalArgumentException and no interceptor is returned.
        HttpLoggingInterceptor.Level level = !TextUtils.isEmpty(levelName) ? HttpLoggingInterceptor.Level.valueOf(levelName) : defaultLevel;
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(HttpLogger.INSTANCE);
        // A fresh interceptor is created per call, so each client built from this provider gets
        // its own instance with the level resolved at that time.
        interceptor.setLevel(level);
        return interceptor;
    }

}
