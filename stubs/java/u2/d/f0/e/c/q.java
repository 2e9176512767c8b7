// Stand-in for the obfuscated RxJava 2 operator MaybeIgnoreElementCompletable (u2.d.f0.e.c.q): hands on to the served RxJava 2.
package u2.d.f0.e.c;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

public final class q<T> extends u2.d.b_2 {
    private final Completable delegate;

    public q(MaybeSource<T> source) {
        delegate = Maybe.wrap(source).ignoreElement();
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
