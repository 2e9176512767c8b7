/*
 * Passes the exception from a failed single-location task to the activity's resolveApiException.
 * LocationTracker.requestLocation registers it on the main-thread executor, so it runs on the UI
 * thread.
 */
package app.checkin.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

public final class LocationFailureListener implements OnFailureListener {
    public final CheckInActivity activity;

    public LocationFailureListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.activity.resolveApiException(exception);
    }
}
