/*
 * Turns a successful single-location request into continuous updates. requestLocation adds it on
 * the main-thread executor, and it passes the activity in both roles, as the tracker requires
 * because it casts both to CheckInActivity.
 */
package app.checkin.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

public final class StartLocationSuccessListener implements OnSuccessListener {
    public final CheckInActivity activity;

    public StartLocationSuccessListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        CheckInActivity checkInActivity = this.activity;
        checkInActivity.presenter.startLocationUpdates(checkInActivity, checkInActivity);
    }
}
