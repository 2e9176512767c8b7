package app.log;

import android.content.Context;
import android.text.TextUtils;

import app.resources3.StringIds;

import javax.inject.Provider;

public final class LoggingInterceptorProvider implements Provider<z2.q0.a> {

    public final LogTags moduleFactory;

    public final Provider<Context> contextProvider;

    public LoggingInterceptorProvider(final LogTags moduleFactory,
                                      final Provider<Context> contextProvider) {
        this.moduleFactory = moduleFactory;
        this.contextProvider = contextProvider;
    }

    @Override
    public z2.q0.a get() {
        Context context = contextProvider.get();
        z2.q0.a.a_2 defaultLevel = z2.q0.a.a_2.NONE;
        // Log level comes from resources; an empty value falls back to NONE
        String levelName = context.getString(StringIds.retrofit_logging_level_default);
        z2.q0.a.a_2 level = !TextUtils.isEmpty(levelName) ? z2.q0.a.a_2.valueOf(levelName) : defaultLevel;
        z2.q0.a interceptor = new z2.q0.a(HttpLogger.INSTANCE);
        interceptor.c(level);
        return interceptor;
    }

}
