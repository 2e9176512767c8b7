// Stand-in for the obfuscated RxJava 2 LambdaObserver (u2.d.f0.d.k): the disposable that Observable.subscribe(onNext, onError, ...) hands back, held as an AtomicReference like the real one.
package u2.d.f0.d;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class k extends AtomicReference<Disposable> implements io.reactivex.disposables.Disposable {

    public k(Disposable upstream) {
        super(upstream);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
