// Stand-in for the obfuscated RxJava 2 operator ObservableSingleSingle (u2.d.f0.e.e.q0): hands on to the served RxJava 2.
package u2.d.f0.e.e;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class q0<T> extends u2.d.w<T> {
    private final Single<T> delegate;

    public q0(io.reactivex.ObservableSource<T> source, T defaultValue) {
        delegate = defaultValue == null ? io.reactivex.Observable.wrap(source).singleOrError() : io.reactivex.Observable.wrap(source).single(defaultValue);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
