// Stand-in for the obfuscated RxJava 2 operator MaybeEmpty (u2.d.f0.e.c.f): a is its instance.
package u2.d.f0.e.c;

import io.reactivex.MaybeObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class f extends u2.d.l<Object> {
    public static final f a = new f();

    private f() {
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }
}
