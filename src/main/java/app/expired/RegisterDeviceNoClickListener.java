/*
 * Click handler for the "no" choice on the register device screen. It only calls the activity's
 * selectDeviceRole with false and logs no event.
 */
package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;

public final class RegisterDeviceNoClickListener implements View.OnClickListener {
    public final RegisterDeviceActivity activity;

    public RegisterDeviceNoClickListener(RegisterDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectDeviceRole(false);
    }
}
