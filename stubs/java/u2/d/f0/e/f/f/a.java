// Stand-in for the obfuscated RxJava 2 SingleDoOnSubscribe's observer (u2.d.f0.e.f.f.a): runs onSubscribe first;
// if it throws, disposes the upstream and reports the error downstream.
package u2.d.f0.e.f.f;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class a<T> implements SingleObserver<T> {
    private final SingleObserver<? super T> downstream;
    private final Consumer<? super Disposable> onSubscribe;
    private boolean done;

    public a(SingleObserver<? super T> downstream, Consumer<? super Disposable> onSubscribe) {
        this.downstream = downstream;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            onSubscribe.accept(d);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            done = true;
            d.dispose();
            EmptyDisposable.error(ex, downstream);
            return;
        }
        downstream.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
        if (!done) {
            downstream.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            RxJavaPlugins.onError(e);
            return;
        }
        downstream.onError(e);
    }
}
