package com.valsaro.pr.eventcollector.jobs;

import android.content.Context;

import com.valsaro.pr.eventcollector.EventCollectorDatabase;

/**
 * A unit of work that EventManager's thread takes from its queue, hands the SDK context and the
 * event database, and runs. A job that sets terminateScheduling stops EventManager from scheduling
 * the next periodic send after it.
 */
public abstract class Job {
    public String name;
    protected int jobId;
    protected Context context;
    protected EventCollectorDatabase db;
    private boolean terminateScheduling = false;

    public abstract void runJob();

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDb(EventCollectorDatabase db) {
        this.db = db;
    }

    public boolean terminateScheduling() {
        return terminateScheduling;
    }

    public void setTerminateScheduling(boolean terminateScheduling) {
        this.terminateScheduling = terminateScheduling;
    }
}
