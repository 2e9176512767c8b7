/*
 * A click handler that opens the location-updates editor for the fragment's device. It passes the
 * device identifier, the enter and exit geofence update periods, and both enabled flags as intent
 * extras.
 */
package app.devicesettings.actions;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.editlocationupdate.EditLocationUpdatesActivity;

public final class LocationUpdatesClickListener implements View.OnClickListener {
    public final EditWearableDeviceFragment fragment;

    public LocationUpdatesClickListener(EditWearableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditWearableDeviceFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), EditLocationUpdatesActivity.class);
        intent.putExtra("EXTRA_DEVICE_UDID", fragment.deviceUdid);
        intent.putExtra("EXTRA_ENTER_GEOFENCE_UPDATE_PERIOD", fragment.enterGeofenceUpdatePeriod);
        intent.putExtra("EXTRA_EXIT_GEOFENCE_UPDATE_PERIOD", fragment.exitGeofenceUpdatePeriod);
        intent.putExtra("EXTRA_RECEIVE_LOCATION_UPDATES_INSIDE_SAFEZONE_TRANSITION", fragment.enterLocationUpdatesEnabled);
        intent.putExtra("EXTRA_RECEIVE_LOCATION_UPDATES_OUTSIDE_SAFEZONE_TRANSITION", fragment.exitLocationUpdatesEnabled);
        // The editor is started for a result with request code 7, so the fragment's result
        // handling has to check for that same code to pick up the edited values.
        fragment.startActivityForResult(intent, 7);
    }
}
