package app.auth.ras.response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber of the first-name profile call made after sign-in: it keeps the subscription in the
 * call's composite disposable and disposes of it once the call ends.
 */
public class CoppaIntroductionHideRunnable implements Observer<Object> {

    public final u2.d.c0.b_2 compositeDisposable;

    public CoppaIntroductionHideRunnable(u2.d.c0.b_2 compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        compositeDisposable.b(d);
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        compositeDisposable.h();
    }

    @Override
    public void onComplete() {
        compositeDisposable.h();
    }
}
