// Stand-in for the obfuscated io.reactivex.subjects.PublishSubject (u2.d.l0.b_2): hands on to the served RxJava 2.
package u2.d.l0;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

public final class b_2<T> extends u2.d.p<T> implements u2.d.u<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void a(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void b() {
        subject.onComplete();
    }

    @Override
    public void c(io.reactivex.disposables.Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void d(T t) {
        subject.onNext(t);
    }
}
