// Stand-in for the obfuscated RxJava 2 operator CompletableFromCallable (u2.d.f0.e.a.h): hands on to the served RxJava 2.
package u2.d.f0.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class h extends u2.d.b_2 {
    private final Completable delegate;

    public h(java.util.concurrent.Callable<?> callable) {
        delegate = io.reactivex.Completable.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
