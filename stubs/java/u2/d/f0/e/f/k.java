// Stand-in for the obfuscated RxJava 2 operator SingleFlatMapCompletable (u2.d.f0.e.f.k): hands on to the served RxJava 2.
package u2.d.f0.e.f;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class k<T> extends u2.d.b_2 {
    private final Completable delegate;

    public k(io.reactivex.SingleSource<T> source, io.reactivex.functions.Function<? super T, ? extends io.reactivex.CompletableSource> mapper) {
        delegate = io.reactivex.Single.wrap(source).flatMapCompletable(mapper);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
