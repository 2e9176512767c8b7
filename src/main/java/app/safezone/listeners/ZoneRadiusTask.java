/*
 * Posted task that applies a radius fixed when it was built to the holder's activity, then turns
 * the camera listeners back on with true.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class ZoneRadiusTask implements Runnable {
    public final ZoneRadiusHolder zoneRadiusHolder;
    public final int radius;
    public final boolean enabled;

    public ZoneRadiusTask(ZoneRadiusHolder zoneRadiusHolder, int radius, boolean enabled) {
        this.zoneRadiusHolder = zoneRadiusHolder;
        this.radius = radius;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // The radius is applied first and the listeners re-enabled after, so they resume only once
        // the radius is in place.
        SafeZoneManagementActivity.applyRadius(this.zoneRadiusHolder.activity, this.radius, this.enabled);
        SafeZoneManagementActivity.setCameraListeners(this.zoneRadiusHolder.activity, true);
    }
}
