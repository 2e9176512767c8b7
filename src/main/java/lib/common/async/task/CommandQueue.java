package lib.common.async.task;

import android.app.Activity;

/** A queue of commands that run one after another once executed. */
public interface CommandQueue {
    void add(SyncCommand<?> command);

    void execute(Activity activity);

    /** Runs the queue without a screen to report to. */
    default void execute() {
        execute(null);
    }

    boolean isRunning();
}
