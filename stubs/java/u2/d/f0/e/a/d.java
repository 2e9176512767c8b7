// Stand-in for the obfuscated RxJava 2 operator CompletableDefer (u2.d.f0.e.a.d): hands on to the served RxJava 2.
package u2.d.f0.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

@SuppressWarnings("unchecked")
public final class d extends u2.d.b_2 {
    private final Completable delegate;

    public d(java.util.concurrent.Callable<? extends io.reactivex.CompletableSource> supplier) {
        delegate = io.reactivex.Completable.defer(supplier);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
