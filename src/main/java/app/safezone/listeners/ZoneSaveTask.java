/*
 * Posted task that reads the radius from the map with calculateRadius when it runs, applies it to
 * the holder's activity with the stored flag, then turns the camera listeners back on.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class ZoneSaveTask implements Runnable {
    public final ZoneRadiusHolder zoneRadiusHolder;
    public final boolean enabled;

    public ZoneSaveTask(ZoneRadiusHolder zoneRadiusHolder, boolean enabled) {
        this.zoneRadiusHolder = zoneRadiusHolder;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        ZoneRadiusHolder holder = this.zoneRadiusHolder;
        boolean bool = this.enabled;
        // Unlike ZoneRadiusTask, no radius is stored; the value reflects the map at run time.
        SafeZoneManagementActivity.applyRadius(holder.activity, holder.activity.calculateRadius(), bool);
        SafeZoneManagementActivity.setCameraListeners(holder.activity, true);
    }
}
