// Stand-in for the RxJava 2 operator MaybeIgnoreElementCompletable under the obfuscated package.
package u2.d.f0.e.c;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

public final class MaybeIgnoreElementCompletable<T> extends u2.d.b_2 {
    private final Completable delegate;

    public MaybeIgnoreElementCompletable(MaybeSource<T> source) {
        delegate = Maybe.wrap(source).ignoreElement();
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
