/*
 * Configures the delete-area confirmation dialog for one safe zone and returns that same dialog,
 * acting as a builder block applied to a MaterialDialog.
 */
package app.safezone.listeners;

import app.resources.StringResources;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import x2.o.b.l;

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
        MaterialDialog dialog = (MaterialDialog) o;
        dialog.title(StringResources.area_management_delete_area_dialog_title, null);
        dialog.message(StringResources.area_management_delete_area_dialog_message, null, null);
        // Deletion is wired to the negative button, whose label is the yes string; the positive
        // button shows no and carries no callback, so choosing it deletes nothing.
        dialog.negativeButton(StringResources.yes, null, new DeleteSafeZoneFunction(activity, zone));
        dialog.positiveButton(StringResources.no, null, null);
        return dialog;
    }
}
