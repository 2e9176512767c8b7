package app.devicesettings.actions;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;
import com.dallenia.safepath.family.core.data.model.Avatar;

/**
 * Opens the avatar chooser with the current avatar under EXTRA_AVATAR, for the tracker or the
 * wearable being edited. The result comes back with request code 4.
 */
public final class ChooseAvatarClickListener implements View.OnClickListener {
    public final EditTrackerFragment fragment;
    public final EditWearableDeviceFragment wearableFragment;

    public ChooseAvatarClickListener(EditTrackerFragment fragment) {
        this.fragment = fragment;
        this.wearableFragment = null;
    }

    public ChooseAvatarClickListener(EditWearableDeviceFragment fragment) {
        this.fragment = null;
        this.wearableFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = fragment != null ? fragment : wearableFragment;
        Avatar avatar = fragment != null ? fragment.avatar : wearableFragment.avatar;
        Intent intent = new Intent(host.getActivity(), ChooseAvatarActivity.class);
        intent.putExtra("EXTRA_AVATAR", avatar);
        // The result returns to the fragment's onActivityResult with request code 4.
        host.startActivityForResult(intent, 4);
    }
}
