package app.devicemap;

import androidx.fragment.app.Fragment;

import app.resources.StringResources;
import app.ui.util.DeviceUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.data.model.SafeZone;

public final class SafeZoneDialogFunction implements x2.o.b.l {
    public final MapFragment fragment;
    public final SafeZone safeZone;

    public SafeZoneDialogFunction(MapFragment fragment2, SafeZone safeZone2) {
        this.fragment = fragment2;
        this.safeZone = safeZone2;
    }

    /**
     * Passes the zone name, the radius formatted via the activity, and the ok text to the dialog,
     * then returns that same dialog.
     */
    @Override
    public final Object d(Object obj) {
        Fragment fragment2 = this.fragment;
        SafeZone safeZone2 = this.safeZone;
        MaterialDialog dialog = (MaterialDialog) obj;
        dialog.title(null, safeZone2.getName());
        dialog.message(null, DeviceUtils.formatDistance(fragment2.getActivity(), safeZone2.getRadius()), null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
