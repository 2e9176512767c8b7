// Stand-in for androidx.work.BackoffPolicy under its shrunk name s2.i0.a.
package s2.i0;

public enum a {
    EXPONENTIAL,
    LINEAR;

    androidx.work.BackoffPolicy real() {
        return androidx.work.BackoffPolicy.valueOf(name());
    }
}
