// Stand-in for androidx.work.ExistingPeriodicWorkPolicy under its shrunk name s2.i0.f.
package s2.i0;

public enum f {
    REPLACE,
    KEEP;

    androidx.work.ExistingPeriodicWorkPolicy real() {
        return androidx.work.ExistingPeriodicWorkPolicy.valueOf(name());
    }
}
