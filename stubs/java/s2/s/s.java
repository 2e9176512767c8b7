// Stand-in for androidx.lifecycle.Observer under its shrunk name s2.s.s: told each new value (a); also a real androidx Observer.
package s2.s;

public interface s<T> extends androidx.lifecycle.Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
