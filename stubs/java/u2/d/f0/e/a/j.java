// Stand-in for the obfuscated RxJava 2 operator CompletableFromSingle (u2.d.f0.e.a.j): hands on to the served RxJava 2.
package u2.d.f0.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class j<T> extends u2.d.b_2 {
    private final Completable delegate;

    public j(io.reactivex.SingleSource<T> single) {
        delegate = io.reactivex.Completable.fromSingle(single);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
