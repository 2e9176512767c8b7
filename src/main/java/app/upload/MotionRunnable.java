/*
 * Runnable that calls connectClient on its UserActivityManager only if updatesEnabled is set when
 * it runs.
 */
package app.upload;

/**
 * Runnable for connecting users activity client
 */
public class MotionRunnable implements Runnable {
    public final UserActivityManager manager;

    public MotionRunnable(UserActivityManager manager) {
        this.manager = manager;
    }

    public void run() {
        if (manager.updatesEnabled) {
            manager.connectClient();
        }
    }
}
