package com.telleria.circlehome.logic;

import android.os.AsyncTask;

/** Waits the given time off the UI thread, then calls onDelayElapsed on it (not after a cancel). */
public class DelayedTask extends AsyncTask<Void, Void, Void> {
    private final long delayMs;

    public DelayedTask(long delayMs) {
        this.delayMs = delayMs;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void elapsed) {
        onDelayElapsed(elapsed);
    }

    protected void onDelayElapsed(Void elapsed) {
    }
}
