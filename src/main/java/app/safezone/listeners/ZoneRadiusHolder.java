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

    /** The camera reached the zone's bounds: the radius asked for is the one shown. */
    @Override
    public void onFinish() {
        activity.handler.post(new ZoneRadiusTask(this, radius, enabled));
    }

    /** The move was cut short: the radius is read back from where the map stopped. */
    @Override
    public void onCancel() {
        activity.handler.post(new ZoneSaveTask(this, enabled));
    }
}
