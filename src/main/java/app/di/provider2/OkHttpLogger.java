package app.di.provider2;

public final class OkHttpLogger implements z2.q0.a.b_2 {
    public static final OkHttpLogger INSTANCE = new OkHttpLogger();

    @Override
    public final void log(String message) {
        // Every line goes out under the fixed tag "OkHttp", with no filtering here.
        timber.log.Timber.tag("OkHttp").d(message);
    }
}
