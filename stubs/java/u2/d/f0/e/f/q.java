// Stand-in for the obfuscated RxJava 2 operator SingleJust (u2.d.f0.e.f.q): hands on to the served RxJava 2.
package u2.d.f0.e.f;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class q<T> extends u2.d.w<T> {
    private final Single<T> delegate;

    public q(T value) {
        delegate = io.reactivex.Single.just(value);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
