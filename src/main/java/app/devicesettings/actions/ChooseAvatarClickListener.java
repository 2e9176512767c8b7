package app.devicesettings.actions;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;

/**
 * Opens the avatar chooser with the current avatar under EXTRA_AVATAR. The result comes back with
 * request code 4.
 */
public final class ChooseAvatarClickListener implements View.OnClickListener {
    public final EditTrackerFragment fragment;

    public ChooseAvatarClickListener(EditTrackerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EditTrackerFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), ChooseAvatarActivity.class);
        intent.putExtra("EXTRA_AVATAR", fragment.avatar);
        fragment.startActivityForResult(intent, 4);
    }
}
