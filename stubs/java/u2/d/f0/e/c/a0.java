// Stand-in for the obfuscated RxJava 2 operator MaybeSwitchIfEmptySingle (u2.d.f0.e.c.a0): hands on to the served RxJava 2.
package u2.d.f0.e.c;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

@SuppressWarnings("unchecked")
public final class a0<T> extends u2.d.w<T> {
    private final Single<T> delegate;

    public a0(io.reactivex.MaybeSource<T> source, io.reactivex.SingleSource<? extends T> other) {
        delegate = io.reactivex.Maybe.wrap(source).switchIfEmpty(io.reactivex.Single.wrap(other).map(value -> (T) value));
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
