// Stand-in for com.google.android.gms.common.api.internal.BasePendingResult (Play services base, not on Maven Central):
// a result set once; a_4 is its lock, b_4 the main-thread handler that runs a callback (message 1 with the callback and
// the result), f the waiting callback, j consumed, k canceled.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import b.l.a.b.e.k.d;
import b.l.a.b.e.k.g;
import b.l.a.b.e.k.h;

public abstract class BasePendingResult<R extends g> extends d<R> {
    public final Object a_4 = new Object();
    public final Handler b_4 = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Pair<h<g>, g> pair = (Pair<h<g>, g>) msg.obj;
                pair.first.a(pair.second);
            }
        }
    };
    private final CountDownLatch latch = new CountDownLatch(1);
    public h f;
    public boolean j;
    public boolean k;
    private R result;
    private final java.util.List<d.a> statusListeners = new java.util.ArrayList<>();

    /** isReady. */
    public final boolean g() {
        return latch.getCount() == 0;
    }

    /** Takes the result, consuming it. */
    public final R l() {
        synchronized (a_4) {
            j = true;
            return result;
        }
    }

    /** The result to give when the call fails or times out. */
    public abstract R failed(int statusCode);

    @SuppressWarnings("unchecked")
    public final void setResult(R value) {
        h callback;
        synchronized (a_4) {
            if (g() || k) {
                return;
            }
            result = value;
            latch.countDown();
            callback = f;
            f = null;
        }
        if (callback != null) {
            b_4.sendMessage(b_4.obtainMessage(1, new Pair<>(callback, value)));
        }
        java.util.List<d.a> listeners;
        synchronized (a_4) {
            listeners = new java.util.ArrayList<>(statusListeners);
            statusListeners.clear();
        }
        for (d.a listener : listeners) {
            listener.a(value.getStatus());
        }
    }

    /** addStatusListener: told the status once the result is set (at once when it already is). */
    public final void c(d.a listener) {
        R ready;
        synchronized (a_4) {
            if (!g()) {
                statusListeners.add(listener);
                return;
            }
            ready = result;
        }
        listener.a(ready.getStatus());
    }

    @Override
    public R b(long time, TimeUnit unit) {
        try {
            if (!latch.await(time, unit)) {
                return failed(15);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return failed(14);
        }
        return l();
    }
}
