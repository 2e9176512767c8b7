// Stand-in for the obfuscated RxJava 2 DisposableHelper (u2.d.f0.a.b_2): hands on to the served one.
package u2.d.f0.a;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2 {
    private b_2() {
    }

    /** dispose(field). */
    public static boolean a(AtomicReference<Disposable> field) {
        return DisposableHelper.dispose(field);
    }
}
