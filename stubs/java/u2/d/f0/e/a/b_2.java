// Stand-in for the obfuscated RxJava 2 operator CompletableConcatIterable (u2.d.f0.e.a.b_2): hands on to the served RxJava 2.
package u2.d.f0.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class b_2 extends u2.d.b_2 {
    private final Completable delegate;

    public b_2(Iterable<? extends io.reactivex.CompletableSource> sources) {
        delegate = io.reactivex.Completable.concat(sources);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
