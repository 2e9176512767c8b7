/*
 * Click handler that opens the avatar chooser from the register device screen and passes the
 * currently selected avatar as EXTRA_AVATAR.
 */
package app.expired;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;
import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;

public final class RegisterDeviceAvatarClickListener implements View.OnClickListener {
    public final RegisterDeviceActivity activity;

    public RegisterDeviceAvatarClickListener(RegisterDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterDeviceActivity activity = this.activity;
        Intent intent = new Intent(activity, ChooseAvatarActivity.class);
        intent.putExtra("EXTRA_AVATAR", activity.selectedAvatar);
        // The result returns to the activity's onActivityResult with request code 4, which the
        // activity must check to tell this result apart from others.
        activity.startActivityForResult(intent, 4);
    }
}
