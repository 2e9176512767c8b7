package app.safezone.listeners;

import app.resources.StringResources;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import x2.o.b.l;

/**
 * Fills in the dialog it is given and returns that same dialog; only the yes choice gets a
 * callback, bound to this activity and zone.
 */
public final class DeleteAreaDialog implements l
{
    public final SafeZonesActivity activity;
    public final SafeZone zone;

    public DeleteAreaDialog(SafeZonesActivity activity, SafeZone zone)
    {
        this.activity = activity;
        this.zone = zone;
    }

    @Override
    public final Object d(Object o)
    {
        b.a.a.d dialog = (b.a.a.d) o;
        dialog.m(StringResources.area_management_delete_area_dialog_title, null);
        dialog.f(StringResources.area_management_delete_area_dialog_message, null, null);
        dialog.h(StringResources.yes, null, new DeleteSafeZoneFunction(activity, zone));
        dialog.j(StringResources.no, null, null);
        return dialog;
    }
}
