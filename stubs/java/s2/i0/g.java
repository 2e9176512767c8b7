// Stand-in for androidx.work.ExistingWorkPolicy under its shrunk name s2.i0.g.
package s2.i0;

public enum g {
    REPLACE,
    KEEP,
    APPEND;

    androidx.work.ExistingWorkPolicy real() {
        return androidx.work.ExistingWorkPolicy.valueOf(name());
    }
}
