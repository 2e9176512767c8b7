// Stand-in for the obfuscated RxJava 2 operator ObservableHide (u2.d.f0.e.e.w): hands on to the served RxJava 2.
package u2.d.f0.e.e;

import io.reactivex.Observable;
import io.reactivex.Observer;

@SuppressWarnings("unchecked")
public final class w<T> extends u2.d.p<T> {
    private final Observable<T> delegate;

    public w(io.reactivex.ObservableSource<T> source) {
        delegate = io.reactivex.Observable.wrap(source).hide();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delegate.subscribe(observer);
    }
}
