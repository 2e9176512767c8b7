/*
 * Check-in click handler that logs the tap, hides the bottom menu, then asks whether the current
 * device's type supports check-in. A supported device leads to b.l.e.x.h.s1 with the activity; a
 * missing device or an unsupported type opens the check-in upselling flow.
 */
package app.main.listeners;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.data.model.Device;

public final class CheckInClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CheckInClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.navigationTracker.logEvent("NavBarCheckIn");
        mainActivity.setBottomMenuVisible(false);
        MainPresenterState mainPresenterState = mainActivity.profileRepository;
        Device device = mainPresenterState.getDevice();
        // The null test comes first, so getType is never called on a missing device. The support
        // query then blocks the click thread until it answers.
        if (device == null || !((Boolean) mainPresenterState.pauseRepository.isCheckInSupported(device.getType()).blockingGet()).booleanValue()) {
            mainActivity.startActivityById(StringResources.CheckInUpsellingFlow);
        } else {
            b.l.e.x.h.s1(mainActivity);
        }
    }
}
