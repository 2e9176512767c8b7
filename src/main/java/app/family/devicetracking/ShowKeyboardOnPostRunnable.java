/*
 * Posts a ShowSoftInputActivityRunnable onto the view's message queue, so the keyboard request
 * runs later on the UI thread rather than during the current pass.
 */
package app.family.devicetracking;

import android.app.Activity;
import android.view.View;

public final class ShowKeyboardOnPostRunnable implements Runnable {
    public final View view;
    public final Activity activity;

    public ShowKeyboardOnPostRunnable(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        View view = this.view;
        view.post(new ShowSoftInputActivityRunnable(this.activity, view));
    }
}
