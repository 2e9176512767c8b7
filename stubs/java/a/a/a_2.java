// Stand-in for a shrunk static logger (a.a.a_2) of the sign-in SDK: a debug, b error, c info, d warning, e error; hands on to the served Timber.
package a.a;

import timber.log.Timber;

public final class a_2 {
    private a_2() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void a(Throwable t) {
        Timber.d(t);
    }

    public static void a(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void b(Throwable t) {
        Timber.e(t);
    }

    public static void b(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void c(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
