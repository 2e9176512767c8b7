package com.valsaro.tmoid.sdk.impl.async;

import a.a.a_2;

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
        q = new LinkedBlockingDeque<>();
    }

    public void clear(){
        synchronized (this) {
            a_2.c("CLEAR QSIZE=%d", q.size());
            q.clear();

            if (currentCall != null) {
                currentCall.cancel();
            }
        }
    }

    public void add(SdkCallable call) {
        a_2.c("ADD_CALL(%s) QSIZE=%d", call.getClass().getSimpleName(), q.size());

        q.add(new QCall(call));
    }

    public void start() {
        a_2.c("START");

        Runner r = new Runner();
        runnerThread  = new Thread(r);
        runnerThread.setName("AsyncCallRunner");

        q.clear();
        semaphore = new Semaphore(0);

        runnerThread.start();

        a_2.c("STARTED");
    }

    public void stop() {
        a_2.c("STOP QSIZE=%d", q.size());

        clear();

        q.add(NullQCall.INSTANCE);
        if (runnerThread != null) {
            runnerThread.interrupt();
        }

        a_2.c("STOPPED ");
    }

    /*
    called by call, to release semaphore
     */
    public void releaseCall() {
        a_2.c("RELEASING SEMAPHORE QSIZE=%d", q.size());
        semaphore.release();
    }

    public void finishCurrentCall(RunnerResponse result) {
        // These are just safety checks.
        final SdkCallable call;
        synchronized (this) {
            call = this.currentCall;
        }
        if (call != null) {
            if (!call.isCancelled()) {
                a_2.c("FINISH CALL(%s)",call.getClass().getSimpleName());
                call.finish(result);
            } else {
                a_2.b("finish called on cancelled call %s", call.getClass().getSimpleName());
            }
        } else {
            a_2.e("huch? callback for non-existent call result=%s", result.isSuccess()?"SUCCESS":result.getError().toMsg());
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
            a_2.c("RUN");

            running = true;

            while (running && ! Thread.currentThread().isInterrupted()) {
                try {
                    running = doCall();
                } catch (InterruptedException e) {
                    a_2.d("Interrupted thread ");
                    Thread.currentThread().interrupt();
                }
            }
            a_2.c("runner thread exiting");

        }

        private boolean doCall() throws InterruptedException {
            a_2.c("TAKE CALL QSIZE=%d ...", q.size());

            SdkCallable taken = q.take().asSdkCallable();
            synchronized (AsyncCallRunner.this) {
                currentCall = taken;
            }

            if (currentCall==null) {
                a_2.c("TOOK NULL, break loop");
                return false;
            }

            a_2.c("TOOK CALL(%s) QSIZE=%d", currentCall.getClass().getSimpleName(), q.size());

            if (!currentCall.isCancelled()) {
                // A call implements the observable to return its async response. Wire the call to the declared consumer.
                a_2.c("SUBSCRIBE CALL(%s)", currentCall.getClass().getSimpleName());
                currentCall.subscribe(AsyncCallRunner.this);

                a_2.c("WAIT CALL(%s) QSIZE=%d ...", currentCall.getClass().getSimpleName(), q.size());
                semaphore.acquire();
                a_2.c("CONTINUING");
            }

            synchronized (AsyncCallRunner.this) {
                currentCall = null;
            }
            return true;
        }
    }
}
