// Stand-in for the obfuscated Play services class b.l.a.b.n.d0 (the Task implementation): completed once, with a result
// or an exception; listeners added before or after completion are called on their executor.
package b.l.a.b.n;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class d0<TResult> extends g<TResult> {
    /** The queue of completion listeners, told by u() once the task is complete. */
    public final Queue<TResult> b_4 = new Queue<>();
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(TResult value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    private void whenComplete(Runnable runnable) {
        synchronized (lock) {
            if (!complete) {
                pending.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (exception == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                executor.execute(() -> listener.onFailure(exception));
            }
        });
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        whenComplete(() -> executor.execute(() -> listener.onComplete(this)));
        return this;
    }

    /** flushIfComplete: tells the queued listeners when the task is complete. */
    public void u() {
        whenComplete(() -> b_4.flush(this));
    }

    /** A queue of completion listeners; b adds one. */
    public static final class Queue<TResult> {
        private final List<w<TResult>> listeners = new ArrayList<>();

        public void b(w<TResult> listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        void flush(d0<TResult> task) {
            List<w<TResult>> toTell;
            synchronized (listeners) {
                toTell = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (w<TResult> listener : toTell) {
                listener.a(task);
            }
        }
    }

    /**
     * The callback that cancels an activity's queued listeners when it stops; b holds them weakly. It registers itself
     * with the activity's lifecycle fragment under "TaskOnStopCallback".
     */
    public static class a extends com.google.android.gms.common.api.internal.LifecycleCallback {
        public final List<java.lang.ref.WeakReference<w<?>>> b = new ArrayList<>();

        public a(b.l.a.b.e.k.i.i fragment) {
            super(fragment);
            fragment.a("TaskOnStopCallback", this);
        }

        @Override
        public void onStop() {
            synchronized (b) {
                for (java.lang.ref.WeakReference<w<?>> reference : b) {
                    w<?> listener = reference.get();
                    if (listener != null) {
                        listener.b();
                    }
                }
                b.clear();
            }
        }
    }
}
