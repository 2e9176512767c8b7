package com.telleria.circlehome.logic;

import lib.common.async.task.SyncCommand;

/** A command that only waits the given time; its result is true once the time is up. */
public class DelayTask extends SyncCommand<Boolean> {
    private final long delayMs;

    public DelayTask(long delayMs) {
        this.delayMs = delayMs;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
