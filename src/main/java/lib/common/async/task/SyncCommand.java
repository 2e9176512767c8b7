package lib.common.async.task;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A command run once as a background task: its work in doInBackground, its result on the UI
 * thread, where it is handed to every ResultListener added with addComponent. Commands that start
 * an asynchronous request wait for its callback with blockUntilCompletion, which returns once the
 * callback sets requestDone (or finished), or the task is cancelled.
 */
public abstract class SyncCommand<T> extends AsyncTask<Void, Void, T> {
    /** Set when the request is cancelled; a task cancelled before it starts skips its work. */
    protected volatile boolean mCanceled;
    /** Set by the task when its work and callbacks have finished. */
    protected volatile boolean mCompleted;

    /** Set by a request callback when the request has answered. */
    protected volatile boolean requestDone;
    /** Set by a request callback: whether the request succeeded. */
    protected volatile boolean requestSucceeded;
    /** Same as requestDone, for commands that name it so. */
    protected volatile boolean finished;
    /** Same as requestSucceeded, for commands that name it so. */
    protected volatile boolean succeeded;

    private final List<ResultListener<T>> components = new ArrayList<>();
    private volatile String errorReason;
    private volatile Executor executor;

    /** The executor a command chain runs this command on; null: the chain's own. */
    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }

    /** Adds a listener that receives the result on the UI thread once the task has run. */
    public void addComponent(ResultListener<T> listener) {
        if (listener != null) {
            components.add(listener);
        }
    }

    /** Why the command failed, or null when it did not fail or gave no reason. */
    public String getErrorReason() {
        return errorReason;
    }

    protected void setErrorReason(String reason) {
        errorReason = reason;
    }

    /** True while the task has started and not yet completed its work. */
    public boolean isRunning() {
        return getStatus() == Status.RUNNING && !mCompleted;
    }

    /** Cancels the task, interrupting its background work. */
    public void cancel() {
        mCanceled = true;
        cancel(true);
    }

    /**
     * Waits on the background thread until a callback marks the request done (requestDone or
     * finished), or the task is cancelled.
     */
    protected void blockUntilCompletion() {
        while (!requestDone && !finished && !mCanceled && !isCancelled()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Override
    protected void onPostExecute(T result) {
        mCompleted = true;
        for (ResultListener<T> listener : new ArrayList<>(components)) {
            listener.handleResult(result);
        }
    }

    @Override
    protected void onCancelled() {
        mCompleted = true;
        for (ResultListener<T> listener : new ArrayList<>(components)) {
            listener.handleResult(null);
        }
    }
}
