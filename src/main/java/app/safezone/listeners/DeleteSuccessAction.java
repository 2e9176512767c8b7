/*
 * Completion action after a successful delete: records the SafezoneDeleteSuccess analytics event,
 * reloads the zone list, then hides the progress indicator shown while the delete ran.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;

public final class DeleteSuccessAction implements io.reactivex.functions.Action {
    public final SafeZonesActivity activity;

    public DeleteSuccessAction(SafeZonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.analytics.trackEvent("SafezoneDeleteSuccess");
        activity.loadSafeZones();
        activity.setProgressVisible(false, null);
    }
}
