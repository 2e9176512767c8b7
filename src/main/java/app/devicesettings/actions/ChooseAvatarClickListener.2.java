package app.devicesettings.actions;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;

/**
 * Opens the avatar picker for the wearable being edited and passes in the fragment's current
 * avatar.
 */
public final class ChooseAvatarClickListener implements View.OnClickListener {
    public final EditWearableDeviceFragment fragment;

    public ChooseAvatarClickListener(EditWearableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditWearableDeviceFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), ChooseAvatarActivity.class);
        intent.putExtra("EXTRA_AVATAR", fragment.avatar);
        // The result returns to the fragment's onActivityResult with request code 4.
        fragment.startActivityForResult(intent, 4);
    }
}
