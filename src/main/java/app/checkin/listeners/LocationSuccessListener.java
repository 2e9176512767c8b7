/*
 * Starts continuous location updates once a single-location task succeeds, passing the activity as
 * both the LocationHost and the LocationUpdateListener. The tracker later casts both back to
 * CheckInActivity, and the task's result object is not read.
 */
package app.checkin.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

public final class LocationSuccessListener implements OnSuccessListener {
    public final CheckInActivity activity;

    public LocationSuccessListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        CheckInActivity checkInActivity = this.activity;
        checkInActivity.presenter.startLocationUpdates(checkInActivity, checkInActivity);
    }
}
