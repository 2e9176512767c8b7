// Stand-in for the obfuscated io.reactivex.internal.operators.single.SingleCreate (u2.d.f0.e.f.a).
package u2.d.f0.e.f;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public final class a<T> extends u2.d.w<T> {
    private final Single<T> delegate;

    public a(u2.d.z<T> source) {
        delegate = Single.create(emitter -> source.a(new a_2<>(emitter)));
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        delegate.subscribe(observer);
    }

    /** The emitter handed to the source (SingleCreate.Emitter). */
    public static final class a_2<T> implements u2.d.x<T>, io.reactivex.disposables.Disposable {
        private final SingleEmitter<T> emitter;

        public a_2(SingleEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(T value) {
            emitter.onSuccess(value);
        }

        @Override
        public void onError(Throwable error) {
            emitter.onError(error);
        }

        @Override
        public void setDisposable(Disposable d) {
            emitter.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            emitter.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return emitter.tryOnError(t);
        }

        @Override
        public void dispose() {
            if (emitter instanceof Disposable) {
                ((Disposable) emitter).dispose();
            }
        }
    }
}
