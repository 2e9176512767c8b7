// Stand-in for io.reactivex.disposables.CompositeDisposable under the obfuscated name io.reactivex.disposables.a_2 that the tmoid
// SDK code uses: a(d) adds, a() disposes all; hands on to the served CompositeDisposable.
package io.reactivex.disposables;

public final class a_2 implements Disposable {
    private final CompositeDisposable served = new CompositeDisposable();

    /** add(disposable). */
    public boolean a(Disposable disposable) {
        return served.add(disposable);
    }

    /** dispose(). */
    public void a() {
        served.dispose();
    }

    @Override
    public void dispose() {
        served.dispose();
    }

    @Override
    public boolean isDisposed() {
        return served.isDisposed();
    }
}
