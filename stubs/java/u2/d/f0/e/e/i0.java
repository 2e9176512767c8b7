// Stand-in for the obfuscated RxJava 2 operator ObservablePublishSelector (u2.d.f0.e.e.i0): hands on to the served RxJava 2.
package u2.d.f0.e.e;

import io.reactivex.Observable;
import io.reactivex.Observer;

@SuppressWarnings("unchecked")
public final class i0<T, R> extends u2.d.p<R> {
    private final Observable<R> delegate;

    public i0(io.reactivex.ObservableSource<T> source, io.reactivex.functions.Function<? super io.reactivex.Observable<T>, ? extends io.reactivex.ObservableSource<R>> selector) {
        delegate = io.reactivex.Observable.wrap(source).publish(shared -> selector.apply(u2.d.p.wrap(shared)));
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        delegate.subscribe(observer);
    }
}
