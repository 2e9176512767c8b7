// Stand-in for the obfuscated RxJava 2 operator ObservableConcatMap (u2.d.f0.e.e.g): hands on to the served RxJava 2.
package u2.d.f0.e.e;

import io.reactivex.Observable;
import io.reactivex.Observer;

@SuppressWarnings("unchecked")
public final class g<T, U> extends u2.d.p<U> {
    private final Observable<U> delegate;

    public g(io.reactivex.ObservableSource<T> source, io.reactivex.functions.Function<? super T, ? extends io.reactivex.ObservableSource<? extends U>> mapper, int bufferSize, u2.d.f0.j.e errorMode) {
        delegate = errorMode == u2.d.f0.j.e.IMMEDIATE ? io.reactivex.Observable.wrap(source).concatMap(mapper, bufferSize) : io.reactivex.Observable.wrap(source).concatMapDelayError(mapper, bufferSize, errorMode == u2.d.f0.j.e.END);
    }

    @Override
    protected void subscribeActual(Observer<? super U> observer) {
        delegate.subscribe(observer);
    }
}
