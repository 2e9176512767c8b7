/*
 * Shows the no-location error on the check-in screen when run. As a Runnable it can be posted to a
 * Handler as a delayed timeout.
 */
package app.checkin.listeners;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

public final class ShowNoLocationRunnable implements Runnable {
    public final CheckInActivity activity;

    public ShowNoLocationRunnable(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showNoLocationError(StringResources.error_no_location);
    }
}
