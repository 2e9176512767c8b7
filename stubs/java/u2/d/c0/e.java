// Stand-in for the obfuscated io.reactivex.disposables.RunnableDisposable (u2.d.c0.e): runs the action once on dispose.
package u2.d.c0;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public final class e implements c {
    private final Disposable delegate;

    public e(Runnable run) {
        delegate = Disposables.fromRunnable(run);
    }

    @Override
    public void h() {
        delegate.dispose();
    }

    @Override
    public boolean l() {
        return delegate.isDisposed();
    }
}
