// Stand-in for the obfuscated RxJava 2 operator CompletableMergeArray (u2.d.f0.e.a.k): hands on to the served RxJava 2.
package u2.d.f0.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

@SuppressWarnings("unchecked")
public final class k extends u2.d.b_2 {
    private final Completable delegate;

    public k(io.reactivex.CompletableSource[] sources) {
        delegate = io.reactivex.Completable.mergeArray(sources);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
