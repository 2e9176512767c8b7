// Stand-in for the obfuscated RxJava 2 operator CompletableMergeIterable (u2.d.f0.e.a.l): hands on to the served RxJava 2.
package u2.d.f0.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class l extends u2.d.b_2 {
    private final Completable delegate;

    public l(Iterable<? extends io.reactivex.CompletableSource> sources) {
        delegate = io.reactivex.Completable.merge(sources);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
