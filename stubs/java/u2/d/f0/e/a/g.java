// Stand-in for the obfuscated RxJava 2 operator CompletableFromAction (u2.d.f0.e.a.g): hands on to the served RxJava 2.
package u2.d.f0.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.functions.Action;

public final class g extends u2.d.b_2 {
    private final Completable delegate;

    public g(Action action) {
        delegate = Completable.fromAction(action);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
