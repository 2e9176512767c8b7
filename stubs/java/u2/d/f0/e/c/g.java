// Stand-in for the obfuscated RxJava 2 operator MaybeError (u2.d.f0.e.c.g): hands on to the served RxJava 2.
package u2.d.f0.e.c;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

public final class g<T> extends u2.d.l<T> {
    private final Maybe<T> delegate;

    public g(Throwable error) {
        delegate = io.reactivex.Maybe.error(error);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
