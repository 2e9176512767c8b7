// Stand-in for the obfuscated RxJava 2 operator ObservableMap (u2.d.f0.e.e.l0): hands on to the served RxJava 2.
package u2.d.f0.e.e;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class l0<T, U> extends u2.d.p<U> {
    private final Observable<U> delegate;

    public l0(io.reactivex.ObservableSource<T> source, io.reactivex.functions.Function<? super T, ? extends U> mapper) {
        delegate = io.reactivex.Observable.wrap(source).map(mapper);
    }

    @Override
    protected void subscribeActual(Observer<? super U> observer) {
        delegate.subscribe(observer);
    }
}
