// Stand-in for the obfuscated RxJava 2 operator CompletableError (u2.d.f0.e.a.f): hands on to the served RxJava 2.
package u2.d.f0.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class f extends u2.d.b_2 {
    private final Completable delegate;

    public f(Throwable error) {
        delegate = io.reactivex.Completable.error(error);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
