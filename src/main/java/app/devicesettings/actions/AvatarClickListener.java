/*
 * Opens ChooseAvatarActivity when the avatar image is tapped, passing the fragment's current
 * avatar under "EXTRA_AVATAR". The pick comes back to EditFeaturePhoneFragment.onActivityResult.
 */
package app.devicesettings.actions;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;

public final class AvatarClickListener implements View.OnClickListener {

    public final EditFeaturePhoneFragment fragment;

    public AvatarClickListener(EditFeaturePhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p0) {
        EditFeaturePhoneFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), ChooseAvatarActivity.class);
        intent.putExtra("EXTRA_AVATAR", fragment.avatar);
        // Request code 4 is the value onActivityResult checks before it accepts the chosen avatar.
        fragment.startActivityForResult(intent, 4);
    }
}
