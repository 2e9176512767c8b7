// Stand-in for the obfuscated io.reactivex.disposables.Disposable (u2.d.c0.c: h is dispose, l is isDisposed).
package u2.d.c0;

import io.reactivex.disposables.Disposable;

public interface c extends Disposable {
    void h();

    boolean l();

    @Override
    default void dispose() {
        h();
    }

    @Override
    default boolean isDisposed() {
        return l();
    }

    /** The served Disposable d under this interface. */
    static c wrap(Disposable d) {
        if (d instanceof c) {
            return (c) d;
        }
        return new c() {
            @Override
            public void h() {
                d.dispose();
            }

            @Override
            public boolean l() {
                return d.isDisposed();
            }
        };
    }
}
