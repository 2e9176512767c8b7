/*
 * Runs SdkCallable calls one at a time on its own background thread. add() queues a call. The
 * runner thread takes each call, subscribes it with this runner, then blocks on a semaphore until
 * the call releases it through releaseCall(), either from finish or from cancel. currentCall is
 * shared between that thread and callers of clear() and finishCurrentCall(), guarded by locking on
 * this. start() must come first, because it creates the semaphore and empties the queue. stop()
 * cancels the running call, then pushes a NullQCall sentinel and interrupts the thread; either one
 * ends the loop.
 */
package com.valsaro.tmoid.sdk.impl.async;

import timber.log.Timber;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AsyncCallRunner {
    static final boolean DEBUG = true;

    BlockingQueue<QueuableCall> q;

    Thread runnerThread;
    SdkCallable currentCall;
    Semaphore semaphore;

    @Inject
    public AsyncCallRunner() {
        Injection.instance().getComponent().inject(this);
        // The queue is unbounded, so add() never blocks.
        q = new LinkedBlockingDeque<>();
    }

    /**
     * Cancelling the running call makes SdkCallable.cancel release the semaphore, so the runner
     * thread wakes and moves on instead of waiting for a finish that will not come.
     */
    public void clear(){
        synchronized (this) {
            Timber.i("CLEAR QSIZE=%d", q.size());
            q.clear();

            if (currentCall != null) {
                currentCall.cancel();
            }
        }
    }

    public void add(SdkCallable call) {
        Timber.i("ADD_CALL(%s) QSIZE=%d", call.getClass().getSimpleName(), q.size());

        // Calls are wrapped in QCall so the same queue can also carry the NullQCall sentinel,
        // which a LinkedBlockingDeque could not hold as a raw null.
        q.add(new QCall(call));
    }

    public void start() {
        Timber.i("START");

        Runner r = new Runner();
        runnerThread  = new Thread(r);
        runnerThread.setName("AsyncCallRunner");

        // Any call added before start() is dropped here.
        q.clear();
        // It starts with zero permits, so each acquire in doCall waits for exactly one release
        // from the call being run.
        semaphore = new Semaphore(0);

        runnerThread.start();

        Timber.i("STARTED");
    }

    public void stop() {
        Timber.i("STOP QSIZE=%d", q.size());

        clear();

        // The sentinel yields a null call, which makes doCall return false and ends the loop.
        q.add(NullQCall.INSTANCE);
        if (runnerThread != null) {
            // Interrupting also wakes the thread if it is blocked in take() or acquire().
            runnerThread.interrupt();
        }

        Timber.i("STOPPED ");
    }

    /*
    called by call, to release semaphore
     */
    public void releaseCall() {
        Timber.i("RELEASING SEMAPHORE QSIZE=%d", q.size());
        semaphore.release();
    }

    /**
     * currentCall is copied under the lock, but finish runs outside it; finish emits the response
     * and then releases the semaphore.
     */
    public void finishCurrentCall(RunnerResponse result) {
        // These are just safety checks.
        final SdkCallable call;
        synchronized (this) {
            call = this.currentCall;
        }
        if (call != null) {
            if (!call.isCancelled()) {
                Timber.i("FINISH CALL(%s)",call.getClass().getSimpleName());
                call.finish(result);
            } else {
                Timber.e("finish called on cancelled call %s", call.getClass().getSimpleName());
            }
        } else {
            Timber.e("huch? callback for non-existent call result=%s", result.isSuccess()?"SUCCESS":result.getError().toMsg());
        }
    }

    enum NullQCall implements QueuableCall {
        INSTANCE;
        @Override
        public SdkCallable asSdkCallable() {
            return null;
        }
    }


    class QCall implements QueuableCall {
        SdkCallable call;
        public QCall(SdkCallable call) {
            this.call = call;
        }
        @Override
        public SdkCallable asSdkCallable() {
            return call;
        }
    }

    interface QueuableCall {
        SdkCallable asSdkCallable();
    }

    class Runner implements Runnable{
        boolean running;
        @Override
        public void run() {
            Timber.i("RUN");

            running = true;

            while (running && ! Thread.currentThread().isInterrupted()) {
                try {
                    running = doCall();
                } catch (InterruptedException e) {
                    Timber.w("Interrupted thread ");
                    // Restores the interrupt flag cleared by the exception, so the while condition
                    // sees it and the loop exits.
                    Thread.currentThread().interrupt();
                }
            }
            Timber.i("runner thread exiting");

        }

        private boolean doCall() throws InterruptedException {
            Timber.i("TAKE CALL QSIZE=%d ...", q.size());

            // Blocks until a call or the sentinel is queued.
            SdkCallable taken = q.take().asSdkCallable();
            synchronized (AsyncCallRunner.this) {
                currentCall = taken;
            }

            if (currentCall==null) {
                Timber.i("TOOK NULL, break loop");
                return false;
            }

            Timber.i("TOOK CALL(%s) QSIZE=%d", currentCall.getClass().getSimpleName(), q.size());

            // A call cancelled while it waited in the queue is skipped without waiting, because no
            // release would follow.
            if (!currentCall.isCancelled()) {
                // A call implements the observable to return its async response. Wire the call to the declared consumer.
                Timber.i("SUBSCRIBE CALL(%s)", currentCall.getClass().getSimpleName());
                // Subscribing starts the call's own run(), scheduled on the Android main thread,
                // so this thread only waits.
                currentCall.subscribe(AsyncCallRunner.this);

                Timber.i("WAIT CALL(%s) QSIZE=%d ...", currentCall.getClass().getSimpleName(), q.size());
                semaphore.acquire();
                Timber.i("CONTINUING");
            }

            synchronized (AsyncCallRunner.this) {
                // Cleared so that a late finishCurrentCall finds no call and only logs.
                currentCall = null;
            }
            return true;
        }
    }
}
