// Stand-in for the obfuscated RxJava 2 operator ObservableFlatMapCompletableCompletable (u2.d.f0.e.e.r): hands on to the served RxJava 2.
package u2.d.f0.e.e;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class r<T> extends u2.d.b_2 {
    private final Completable delegate;

    public r(ObservableSource<T> source, Function<? super T, ? extends CompletableSource> mapper, boolean delayErrors) {
        delegate = Observable.wrap(source).flatMapCompletable(mapper, delayErrors);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
