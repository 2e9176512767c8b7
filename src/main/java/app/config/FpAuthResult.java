package app.config;

import android.app.Activity;

/**
 * Posted to the main thread once a fingerprint start has been released: closes the activity that
 * was attached to that start, if it is still open.
 */
public class FpAuthResult implements Runnable {

    private final ActivityStarter starter;

    public FpAuthResult(ActivityStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        Activity activity = starter.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
