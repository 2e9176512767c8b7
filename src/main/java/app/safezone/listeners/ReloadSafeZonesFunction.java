/*
 * Dialog callback that triggers the activity's reloadSafeZones when invoked with a MaterialDialog
 * and returns null as the function's result.
 */
package app.safezone.listeners;

import com.afollestad.materialdialogs.MaterialDialog;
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
        MaterialDialog dialog = (MaterialDialog) o;
        activity.reloadSafeZones();
        return null;
    }
}
