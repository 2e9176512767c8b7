// Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime, not on Maven Central).
package androidx.databinding;

/** A boolean value that a binding reads. */
public class ObservableBoolean {
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
