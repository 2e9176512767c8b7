// Stand-in for the obfuscated RxJava 2 operator SingleFromCallable under the obfuscated package (u2.d.f0.e.f.SingleFromCallable): hands on to the served RxJava 2.
package u2.d.f0.e.f;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class SingleFromCallable<T> extends u2.d.w<T> {
    private final Single<T> delegate;

    public SingleFromCallable(java.util.concurrent.Callable<? extends T> callable) {
        delegate = io.reactivex.Single.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
