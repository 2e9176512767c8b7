package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;

import app.ui.util.WearHelper;

/**
 * Refreshes the geofences (not forced) first, then sends account info through WearHelper, so the
 * send follows the change.
 */
public final class StopGeofenceRunnable implements io.reactivex.functions.Action {
    public final MainActivity mainActivity;

    public StopGeofenceRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.mainActivity;
        GeofenceJobIntentService.enqueueRefresh(mainActivity, false);
        WearHelper.sendAccountInfo(mainActivity);
    }
}
