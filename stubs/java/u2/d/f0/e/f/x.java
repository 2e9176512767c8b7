// Stand-in for the obfuscated RxJava 2 operator SingleToObservable (u2.d.f0.e.f.x): hands on to the served RxJava 2.
package u2.d.f0.e.f;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class x<T> extends u2.d.p<T> {
    private final Observable<T> delegate;

    public x(io.reactivex.SingleSource<T> source) {
        delegate = io.reactivex.Single.wrap(source).toObservable();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delegate.subscribe(observer);
    }
}
