// Stand-in for the obfuscated RxJava 2 operator ObservableFromCallable under the obfuscated package (u2.d.f0.e.e.ObservableFromCallable): hands on to the served RxJava 2.
package u2.d.f0.e.e;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class ObservableFromCallable<T> extends u2.d.p<T> {
    private final Observable<T> delegate;

    public ObservableFromCallable(java.util.concurrent.Callable<? extends T> callable) {
        delegate = io.reactivex.Observable.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delegate.subscribe(observer);
    }
}
