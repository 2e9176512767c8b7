/*
 * Runnable that calls searchAddress on the SafeZoneManagementActivity it was built with, so an
 * address search can be posted or scheduled instead of run inline.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class ActivityRefreshTask implements Runnable {
    public final SafeZoneManagementActivity activity;

    public ActivityRefreshTask(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.searchAddress();
    }
}
