/*
 * Callback that leaves the invite-smartphone screen. If that screen was opened from a profile's
 * device list, it goes back there with the same profile id; otherwise it opens the main activity.
 * Its argument is ignored and it returns null.
 */
package app.family.invite.callbacks;

import android.content.Intent;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity;

public final class ProfileDevicesNavigator implements x2.o.b.l {
    public final InviteSmartphoneActivity activity;

    public ProfileDevicesNavigator(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object obj) {
        InviteSmartphoneActivity inviteSmartphoneActivity = this.activity;
        if (inviteSmartphoneActivity.fromProfileDevices) {
            Long profileId = inviteSmartphoneActivity.profileId;
            // The flags added below make an existing device-list screen come back to the top
            // instead of a second copy being stacked on it.
            Intent intent = new Intent(inviteSmartphoneActivity, ProfileDevicesActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(603979776);
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
            inviteSmartphoneActivity.startActivity(intent);
        } else {
            inviteSmartphoneActivity.openMainActivity();
        }
        return null;
    }
}
