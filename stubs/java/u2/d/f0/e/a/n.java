// Stand-in for the obfuscated RxJava 2 operator CompletableOnErrorComplete (u2.d.f0.e.a.n): hands on to the served RxJava 2.
package u2.d.f0.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class n extends u2.d.b_2 {
    private final Completable delegate;

    public n(io.reactivex.CompletableSource source, io.reactivex.functions.Predicate<? super Throwable> predicate) {
        delegate = io.reactivex.Completable.wrap(source).onErrorComplete(predicate);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
