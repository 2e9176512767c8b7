/*
 * Completion action that enqueues a geofence refresh through GeofenceJobIntentService, passing
 * false, and then sends account info through WearHelper, with the activity as the context for both
 * calls.
 */
package app.safezone.listeners;

import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;

public final class GeofenceRestartAction implements io.reactivex.functions.Action {
    public final SafeZonesActivity activity;

    public GeofenceRestartAction(SafeZonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GeofenceJobIntentService.enqueueRefresh(activity, false);
        WearHelper.sendAccountInfo(activity);
    }
}
