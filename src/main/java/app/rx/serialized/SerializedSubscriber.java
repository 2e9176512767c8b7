package app.rx.serialized;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Serializes access to the downstream subscriber's onXXX methods so
 * that parallel events from upstream don't overlap and break the sequential grammar.
 * <p>
 * The implementation detects reentrant calls to onXXX methods and saves the event object
 * for later emission.
 *
 * @param <T> the value type
 */
public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {

    /**
     * The downstream subscriber.
     */
    public final Subscriber<? super T> downstream;

    /**
     * Indicate onNext/onError/onComplete are being executed; guarded by this.
     */
    public boolean emitting;

    /**
     * The queue where events are stored temporarily.
     */
    public AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Set to true in the terminal state (error/complete).
     */
    public volatile boolean terminated;
    /**
     * The upstream subscription.
     */
    public Subscription upstream;

    /**
     * Constructor with the downstream subscriber each call is delegated to.
     *
     * @param downstream the downstream subscriber
     */
    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    /**
     * Error path. After termination a late error cannot reach downstream, so it is handed to
     * RxJavaPlugins.onError instead of being silently dropped.
     */
    @Override public void onError(Throwable t) {
        if (terminated) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            return;
        }
        boolean skip = false;
        // terminated is read again under the lock because another thread may have terminated this
        // subscriber since the unlocked read.
        synchronized (this) {
            if (terminated) {
                skip = true;
            } else {
                // Another call is emitting and will drain the queue, so the error is stored rather
                // than calling downstream concurrently. terminated is set first so that any later
                // event is ignored.
                if (emitting) {
                    terminated = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    Object errorNotification = NotificationLite.error(t);
                    q.setFirst(errorNotification); // replace head
                    return;
                }
                terminated = true;
                emitting = true;
            }
        }
        // The skipped error is reported outside the lock, so W never runs while this monitor is
        // held.
        if (skip) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // While another call emits, completion is queued behind the pending items so that it
            // reaches downstream after them.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            // Both flags are set before the lock is released. A concurrent call then returns
            // instead of calling downstream.
            terminated = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    /**
     * cancel and request forward upstream. Both expect onSubscribe to have stored upstream first.
     */
    @Override public void cancel() {
        upstream.cancel();
    }

    /**
     * Next-item path. A null item cancels upstream and becomes an error, so downstream never
     * receives null.
     */
    @Override public void onNext(T t) {

        if (terminated) {
            return;
        }
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(t);
                return;
            }
            // Claims the emitter role. Only the thread that set emitting calls downstream until
            // emitting is cleared.
            emitting = true;
        }

        downstream.onNext(t);

        // Drains items queued by concurrent calls during downstream.onNext. Each round takes the whole
        // queue and leaves null for new arrivals. emitting is cleared only when the queue is found
        // empty under the lock, so no item is stranded.
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            // A true result ends the loop with emitting still set. Later calls keep queueing
            // instead of emitting.
            if (q.accept(downstream)) {
                break;
            }
        }
    }

    /**
     * s is stored only when g.r accepts it. This wrapper, not s, is passed downstream, so cancel
     * and request from downstream go through here.
     */
    @Override public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override public void request(long n) {
        upstream.request(n);
    }
}
