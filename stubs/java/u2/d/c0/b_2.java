// Stand-in for the obfuscated io.reactivex.disposables.CompositeDisposable (u2.d.c0.b_2: b add, d clear, h dispose).
package u2.d.c0;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

public class b_2 implements c, DisposableContainer {
    private final CompositeDisposable composite = new CompositeDisposable();

    public b_2() {
    }

    public b_2(Disposable... disposables) {
        composite.addAll(disposables);
    }

    /** add(d). */
    public boolean b(Disposable d) {
        return composite.add(d);
    }

    /** clear(). */
    public void d() {
        composite.clear();
    }

    @Override
    public void h() {
        composite.dispose();
    }

    @Override
    public boolean l() {
        return composite.isDisposed();
    }

    @Override
    public boolean add(Disposable d) {
        return composite.add(d);
    }

    @Override
    public boolean remove(Disposable d) {
        return composite.remove(d);
    }

    @Override
    public boolean delete(Disposable d) {
        return composite.delete(d);
    }

    public void clear() {
        composite.clear();
    }

    /** size(). */
    public int f() {
        return composite.size();
    }

    public int size() {
        return composite.size();
    }
}
