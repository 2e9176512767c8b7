package app.di.provider2;

import android.content.Context;
import android.text.TextUtils;

import app.resources.StringResources;

public final class RetrofitLoggingInterceptorProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;

    public RetrofitLoggingInterceptorProvider(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        z2.q0.a.a_2 defaultLevel = z2.q0.a.a_2.NONE;
        String levelString = context.getString(StringResources.retrofit_logging_level_default);
        // An empty resource falls back to NONE. Any other value must match a constant name
        // exactly: "NONE" works, but "none" makes valueOf throw IllegalArgumentException.
        z2.q0.a.a_2 level = TextUtils.isEmpty(levelString)
                ? defaultLevel
                : z2.q0.a.a_2.valueOf(levelString);
        z2.q0.a log = new z2.q0.a(OkHttpLogger.INSTANCE);
        log.c(level);
        return log;
    }
}
