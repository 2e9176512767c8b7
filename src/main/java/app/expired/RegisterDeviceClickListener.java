/*
 * Handles a click on RegisterDeviceActivity's register control: it reads the alias text, checks
 * it, requires a selected avatar with a photo URI, and only then asks the activity to register the
 * device with that name and avatar.
 */
package app.expired;

import android.view.View;

import app.helpers.Helpers;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.DeviceRole;

import timber.log.Timber;

public final class RegisterDeviceClickListener implements View.OnClickListener {
    public final RegisterDeviceActivity activity;

    public RegisterDeviceClickListener(RegisterDeviceActivity registerDeviceActivity) {
        this.activity = registerDeviceActivity;
    }

    @Override
    public final void onClick(View view) {
        RegisterDeviceActivity activity = this.activity;
        boolean hasAvatar = false;
        Object[] args = new Object[0];
        Timber.d("register", args);
        String name = b.d.b.a.a.q(activity.aliasEditText);
        // The whole flow stops here unless G1 returns true for the activity and the alias.
        if (b.l.e.x.h.G1(activity, name)) {
            Avatar avatar = activity.selectedAvatar;
            // A selected avatar and its photo URI are both needed; if either is null, the
            // missing-avatar string resource is passed to v1 and no registration happens.
            if (avatar != null && avatar.getPhotoUri() != null) {
                hasAvatar = true;
            } else {
                b.l.e.x.h.v1(activity, StringResources.validate_missing_avatar);
            }
            if (hasAvatar) {
                // Runs only once both the alias check and the avatar check have passed, just
                // before registration.
                b.l.e.x.h.y0(activity);
                // The role follows the adult toggle but is not passed on
                if (activity.adultRadio.isChecked()) {
                    DeviceRole role = DeviceRole.ADULT;
                } else {
                    DeviceRole role = DeviceRole.CHILD;
                }
                activity.registerDevice(name, avatar);
            }
        }
    }
}
