package com.telleria.circlehome.logic;

import android.os.AsyncTask;

/**
 * Background work that may start asynchronous requests and wait for their callbacks: the work
 * calls blockUntilCompletion, which returns once a callback sets completed or the task is
 * cancelled.
 */
public abstract class BackgroundTask extends AsyncTask<Void, Void, Void> {

    /** Set by a request callback when the work has finished. */
    protected volatile boolean completed;
    /** Same as completed, for tasks that name it so. */
    protected volatile boolean finished;
    /** Set by a request callback: whether the work succeeded. */
    protected volatile boolean succeeded;
    /** Same as succeeded, for tasks that name it so. */
    protected volatile boolean successful;

    /** True while the task has started and not yet finished. */
    public boolean isRunning() {
        return getStatus() == Status.RUNNING;
    }

    /** Waits on the background thread until completed (or finished) is set or the task is cancelled. */
    protected void blockUntilCompletion() {
        while (!completed && !finished && !isCancelled()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Same as blockUntilCompletion. */
    protected void waitUntilFinished() {
        blockUntilCompletion();
    }
}
