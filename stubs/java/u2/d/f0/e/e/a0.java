// Stand-in for the obfuscated RxJava 2 operator ObservableJust (u2.d.f0.e.e.a0): hands on to the served RxJava 2.
package u2.d.f0.e.e;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class a0<T> extends u2.d.p<T> {
    private final Observable<T> delegate;

    public a0(T value) {
        delegate = io.reactivex.Observable.just(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delegate.subscribe(observer);
    }
}
