// Stand-in for the obfuscated RxJava 2 operator MaybeJust (u2.d.f0.e.c.t): hands on to the served RxJava 2.
package u2.d.f0.e.c;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

@SuppressWarnings("unchecked")
public final class t<T> extends u2.d.l<T> {
    private final Maybe<T> delegate;

    public t(T value) {
        delegate = io.reactivex.Maybe.just(value);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
