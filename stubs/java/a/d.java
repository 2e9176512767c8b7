// Stand-in for timber.log.Timber under the shrunk name a.d: static log calls that hand on to the served Timber.
package a;

import timber.log.Timber;

public final class d {
    private d() {
    }

    /** d(message, args) */
    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    /** w(message, args) */
    public static void d(String message, Object... args) {
        Timber.w(message, args);
    }

    /** e(t) */
    public static void e(Throwable t) {
        Timber.e(t);
    }

    /** e(t, message, args) */
    public static void f(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /** e(message, args) */
    public static void i(String message, Object... args) {
        Timber.e(message, args);
    }

    /** w(message, args) */
    public static void o(String message, Object... args) {
        Timber.w(message, args);
    }

    /** w(t) */
    public static void p(Throwable t) {
        Timber.w(t);
    }

    /** w(t, message, args) */
    public static void q(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }
}
