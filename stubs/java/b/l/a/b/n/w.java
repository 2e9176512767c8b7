// Stand-in for the obfuscated Play services class b.l.a.b.n.w (a task's queued completion listener): calls the listener
// on its executor once the task completes, unless it was cancelled first.
package b.l.a.b.n;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

public class w<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private OnCompleteListener<TResult> listener;

    public w(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Tells the listener of the completed task. */
    void a(d0<TResult> task) {
        executor.execute(() -> {
            OnCompleteListener<TResult> current;
            synchronized (lock) {
                current = listener;
            }
            if (current != null) {
                current.onComplete(task);
            }
        });
    }

    /** cancel: the listener is not told any more. */
    public void b() {
        synchronized (lock) {
            listener = null;
        }
    }
}
