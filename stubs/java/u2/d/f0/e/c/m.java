// Stand-in for the obfuscated RxJava 2 operator MaybeFromCallable (u2.d.f0.e.c.m): hands on to the served RxJava 2.
package u2.d.f0.e.c;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

public final class m<T> extends u2.d.l<T> {
    private final Maybe<T> delegate;

    public m(java.util.concurrent.Callable<? extends T> callable) {
        delegate = io.reactivex.Maybe.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
