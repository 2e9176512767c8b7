/*
 * Builds an HttpLoggingInterceptor that logs through OkHttpLogger at a level read from a string
 * resource.
 */
package app.di.provider2;

import android.content.Context;
import android.text.TextUtils;

import app.resources.StringResources;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitLoggingInterceptorProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;

    public RetrofitLoggingInterceptorProvider(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        HttpLoggingInterceptor.Level defaultLevel = HttpLoggingInterceptor.Level.NONE;
        String levelString = context.getString(StringResources.retrofit_logging_level_default);
        // An empty or null resource gives Level.NONE. Otherwise the text must equal a Level
        // constant name exactly, so "BODY" gives Level.BODY while "body" makes valueOf throw
        // IllegalArgumentException.
        HttpLoggingInterceptor.Level level = TextUtils.isEmpty(levelString)
                ? defaultLevel
                : HttpLoggingInterceptor.Level.valueOf(levelString);
        HttpLoggingInterceptor log = new HttpLoggingInterceptor(OkHttpLogger.INSTANCE);
        log.setLevel(level);
        return log;
    }
}
