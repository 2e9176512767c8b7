// Stand-in for the obfuscated RxJava 2 operator MaybeFlatMapCompletable (u2.d.f0.e.c.j): hands on to the served RxJava 2.
package u2.d.f0.e.c;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

@SuppressWarnings("unchecked")
public final class j<T> extends u2.d.b_2 {
    private final Completable delegate;

    public j(io.reactivex.MaybeSource<T> source, io.reactivex.functions.Function<? super T, ? extends io.reactivex.CompletableSource> mapper) {
        delegate = io.reactivex.Maybe.wrap(source).flatMapCompletable(mapper);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
