package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;

/**
 * Ends a pull-to-refresh of the safe zone list once the account refresh has finished, and loads
 * the zones again (the same steps the screen takes when the refresh reports an error).
 */
public final class RefreshCompleteAction implements io.reactivex.functions.Action {
    public final SafeZonesActivity activity;

    public RefreshCompleteAction(SafeZonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.swipeRefresh.setRefreshing(false);
        activity.binding.rootView.removeCallbacks(activity.refreshRunnable);
        activity.loadSafeZones();
    }
}
