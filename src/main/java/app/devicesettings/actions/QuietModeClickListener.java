/*
 * A click handler that opens the quiet-mode screen for the fragment's device, passing only the
 * device identifier as an extra.
 */
package app.devicesettings.actions;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.quietmode.QuietModeActivity;

public final class QuietModeClickListener implements View.OnClickListener {
    public final EditWearableDeviceFragment fragment;

    public QuietModeClickListener(EditWearableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditWearableDeviceFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), QuietModeActivity.class);
        intent.putExtra("EXTRA_DEVICE_UDID", fragment.deviceUdid);
        // Unlike the location-updates editor, this screen is started with startActivity, so no
        // result comes back to the fragment.
        fragment.startActivity(intent);
    }
}
