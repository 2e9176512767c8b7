/*
 * Base class for one asynchronous SDK operation that AsyncCallRunner runs. subscribe() records the
 * runner and subscribes the consumer to an Observable. Subscribing installs a FinishListener and
 * then calls the subclass's run(), both on the Android main thread. The subclass ends its work
 * through finish(): the listener emits the response, and the runner's semaphore is released.
 * cancel() disposes the subscription, marks the call cancelled and also releases. Any error thrown
 * inside the pipeline reaches the consumer as an error RunnerResponse instead of an exception.
 * setConsumer must be called before subscribe.
 */
package com.valsaro.tmoid.sdk.impl.async;

import timber.log.Timber;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AsyncCall;

import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public abstract class SdkCallable<T> implements AsyncCall, Runnable {

    private Consumer<RunnerResponse<T>> consumer;
    private AsyncCallRunner asyncCallRunner;
    private Disposable disposable;
    private boolean isCancelled;
    private FinishListener finishListener;

    /**
     * asyncCallRunner is null until subscribe, so cancelling or finishing a call that was never
     * run does not touch the runner's semaphore.
     */
    private void release() {
        if (asyncCallRunner != null){
            asyncCallRunner.releaseCall();
        }
    }

    public void setConsumer(Consumer<RunnerResponse<T>> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void cancel() {
        Timber.i("CANCEL CALL("+getClass().getSimpleName()+")");

        // Disposing triggers the emitter's cancellable, which clears finishListener, so a later
        // finish emits nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Read by the runner before subscribing, and by finish.
        isCancelled = true;

        release();
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    public void finish(RunnerResponse<T> result) {
        if (!isCancelled()) {
            // The listener is null before subscription or after disposal; the runner is still
            // released then.
            if (finishListener != null)
            finishListener.onFinish(result);
            release();
        } else {
            Timber.e("hmm, finish called on cancelled call %s" + getClass().getSimpleName());
        }
    }

    /*
    emits the response passed to finish() once the call has run
     */
    Observable<RunnerResponse<T>> createRunnerResponseObservable(){
        // Observable.create runs the body once per subscription, so each subscribe() installs a
        // fresh listener and calls run() again.
        return Observable.create(new ObservableOnSubscribe<RunnerResponse<T>>() {
            @Override
            public void subscribe(final ObservableEmitter<RunnerResponse<T>> emitter) throws Exception {
                // Emits exactly one response and then completes.
                finishListener = new FinishListener() {
                    @Override
                    public void onFinish(RunnerResponse result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                };
                // When the subscription is cancelled, the listener is removed
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        finishListener = null;
                    }
                });
                // look at each concrete call to see where the request is made
                SdkCallable.this.run();
            }
        });
    }

    public void subscribe(AsyncCallRunner asyncCallRunner) {
        // With no consumer set, this throws a NullPointerException before anything runs.
        Preconditions.checkNotNull(consumer);
        this.asyncCallRunner = asyncCallRunner;
        // subscribeOn puts run() on the main thread; observeOn delivers the response to the
        // consumer there as well.
        disposable = createRunnerResponseObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<T>>() {
                    @Override
                    public RunnerResponse<T> apply(Throwable error) throws Exception {
                        return RunnerResponse.error(new AgentException(error));
                    }
                })
                .subscribe(consumer);
    }

    //Abstract method of runnable, for concrete classes to implement
    @Override
    public abstract void run();

    /**
     * Raw RunnerResponse type, so the emitter accepts the response unchecked.
     */
    interface FinishListener {
        void onFinish(RunnerResponse result);
    }
}
