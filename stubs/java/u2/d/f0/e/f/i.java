// Stand-in for the obfuscated RxJava 2 operator SingleError (u2.d.f0.e.f.i): hands on to the served RxJava 2.
package u2.d.f0.e.f;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class i<T> extends u2.d.w<T> {
    private final Single<T> delegate;

    public i(java.util.concurrent.Callable<? extends Throwable> errorSupplier) {
        delegate = io.reactivex.Single.error(errorSupplier);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
