package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import x2.o.b.l;

public final class ReloadSafeZonesFunction implements l
{
    public final SafeZoneManagementActivity activity;

    public ReloadSafeZonesFunction(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Object d(Object o)
    {
        b.a.a.d dialog = (b.a.a.d) o;
        activity.reloadSafeZones();
        return null;
    }
}
