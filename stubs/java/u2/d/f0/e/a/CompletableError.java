// Stand-in for the obfuscated RxJava 2 operator CompletableError under the obfuscated package (u2.d.f0.e.a.CompletableError): hands on to the served RxJava 2.
package u2.d.f0.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class CompletableError extends u2.d.b_2 {
    private final Completable delegate;

    public CompletableError(Throwable error) {
        delegate = io.reactivex.Completable.error(error);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
