/*
 * Callback that configures a MaterialDialog. It sets the message to the update-periods popup text
 * filled with the tracker's enter and exit geofence periods, adds an OK positive button, and
 * returns the same dialog.
 */
package app.devicesettings.actions;

import androidx.fragment.app.Fragment;

import app.resources.StringResources;
import app.ui.util.PeriodFormatter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.data.model.TrackerSubDevice;

public final class UpdatePeriodDialogAction implements x2.o.b.l {
    public final EditTrackerFragment fragment;
    public final TrackerSubDevice trackerSubDevice;

    public UpdatePeriodDialogAction(EditTrackerFragment fragment, TrackerSubDevice trackerSubDevice) {
        this.fragment = fragment;
        this.trackerSubDevice = trackerSubDevice;
    }

    @Override
    public final Object d(Object object) {
        Fragment fragment = this.fragment;
        TrackerSubDevice trackerSubDevice = this.trackerSubDevice;
        // The argument must be the MaterialDialog being built; the cast fails for anything else.
        MaterialDialog dialogBuilder = (MaterialDialog) object;
        // Both periods go to formatPeriod with false as the third argument, whereas
        // EditWearableDeviceFragment passes true for its labels.
        dialogBuilder.message(null, fragment.getString(StringResources.edit_tracker_profile_update_periods_popup,
                PeriodFormatter.formatPeriod(fragment.getActivity(), trackerSubDevice.getEnterGeofenceUpdatePeriod(), false),
                PeriodFormatter.formatPeriod(fragment.getActivity(), trackerSubDevice.getExitGeofenceUpdatePeriod(), false)), null);
        dialogBuilder.positiveButton(StringResources.ok, null, null);
        return dialogBuilder;
    }
}
