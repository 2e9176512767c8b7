// Stand-in for the obfuscated RxJava 2 operator CompletableEmpty (u2.d.f0.e.a.e): a is its instance.
package u2.d.f0.e.a;

import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class e extends u2.d.b_2 {
    public static final e a = new e();

    private e() {
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
