// Stand-in for the obfuscated RxJava 2 operator CompletableEmpty under the obfuscated package (u2.d.f0.e.a.CompletableEmpty): INSTANCE is its instance.
package u2.d.f0.e.a;

import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class CompletableEmpty extends u2.d.b_2 {
    public static final CompletableEmpty INSTANCE = new CompletableEmpty();

    private CompletableEmpty() {
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
