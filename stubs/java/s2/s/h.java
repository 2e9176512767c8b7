// Stand-in for androidx.lifecycle.Lifecycle under its shrunk name s2.s.h: nested a is Lifecycle.Event, b is Lifecycle.State; hands on to a real androidx Lifecycle.
package s2.s;

public abstract class h extends androidx.lifecycle.Lifecycle {
    public enum a {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    public enum b {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }
}
