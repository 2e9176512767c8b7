// Stand-in for the obfuscated RxJava 2 operator SingleDoFinally (u2.d.f0.e.f.h): hands on to the served RxJava 2.
package u2.d.f0.e.f;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

@SuppressWarnings("unchecked")
public final class h<T> extends u2.d.w<T> {
    private final Single<T> delegate;

    public h(io.reactivex.SingleSource<T> source, io.reactivex.functions.Action onFinally) {
        delegate = io.reactivex.Single.wrap(source).doFinally(onFinally);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
