package app.safezone.listeners;

import app.map.api.MapApi;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

/**
 * Fields are final, so a change of radius or enabled flag needs a new holder.
 */
public class ZoneRadiusHolder implements MapApi.OnCircleClickListener {
    public final SafeZoneManagementActivity activity;
    public final int radius;
    public final boolean enabled;

    public ZoneRadiusHolder(SafeZoneManagementActivity activity, int radius, boolean enabled) {
        this.activity = activity;
        this.radius = radius;
        this.enabled = enabled;
    }
}
