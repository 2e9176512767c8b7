package lib.common.async.task;

import android.os.AsyncTask;

/** A command run once as a background task: its work in doInBackground, its result on the UI thread. */
public abstract class SyncCommand extends AsyncTask<Object, Object, Object> {
    /** Set when the request is cancelled; a task cancelled before it starts skips its work. */
    protected volatile boolean mCanceled;
    /** Set by the task when its work and callbacks have finished. */
    protected volatile boolean mCompleted;

    /** True while the task has started and not yet completed its work. */
    public boolean isRunning() {
        return getStatus() == Status.RUNNING && !mCompleted;
    }
}
