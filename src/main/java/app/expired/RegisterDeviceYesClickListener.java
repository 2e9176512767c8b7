/*
 * Click handler for the "yes" choice on the register device screen. It passes true to the
 * activity's selectDeviceRole and does nothing else.
 */
package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;

public final class RegisterDeviceYesClickListener implements View.OnClickListener {
    public final RegisterDeviceActivity activity;

    public RegisterDeviceYesClickListener(RegisterDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectDeviceRole(true);
    }
}
