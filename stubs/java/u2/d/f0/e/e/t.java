// Stand-in for the obfuscated RxJava 2 operator ObservableFromCallable (u2.d.f0.e.e.t): hands on to the served RxJava 2.
package u2.d.f0.e.e;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class t<T> extends u2.d.p<T> {
    private final Observable<T> delegate;

    public t(java.util.concurrent.Callable<? extends T> callable) {
        delegate = io.reactivex.Observable.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delegate.subscribe(observer);
    }
}
