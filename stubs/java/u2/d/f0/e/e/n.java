// Stand-in for the obfuscated RxJava 2 operator ObservableError (u2.d.f0.e.e.n): hands on to the served RxJava 2.
package u2.d.f0.e.e;

import io.reactivex.Observable;
import io.reactivex.Observer;

@SuppressWarnings("unchecked")
public final class n<T> extends u2.d.p<T> {
    private final Observable<T> delegate;

    public n(java.util.concurrent.Callable<? extends Throwable> errorSupplier) {
        delegate = io.reactivex.Observable.error(errorSupplier);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delegate.subscribe(observer);
    }
}
