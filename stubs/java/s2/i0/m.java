// Stand-in for androidx.work.NetworkType under its shrunk name s2.i0.m.
package s2.i0;

public enum m {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED;

    androidx.work.NetworkType real() {
        return androidx.work.NetworkType.valueOf(name());
    }
}
