/*
 * Closes the avatar options sheet and starts ChooseAvatarActivity with the current avatar as
 * EXTRA_AVATAR; the pick comes back through ProfileCreateFragment.onActivityResult.
 */
package app.family.profile.settings;

import android.content.Intent;
import android.view.View;

import b.l.a.c.s.d;

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;

public final class ChooseAvatarClickListener implements View.OnClickListener {
    public final ProfileCreateFragment fragment;
    public final d dialog;

    public ChooseAvatarClickListener(ProfileCreateFragment profileCreateFragment, d dVar) {
        this.fragment = profileCreateFragment;
        this.dialog = dVar;
    }

    @Override
    public final void onClick(View view) {
        ProfileCreateFragment fragment = this.fragment;
        this.dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), ChooseAvatarActivity.class);
        intent.putExtra("EXTRA_AVATAR", fragment.avatar);
        // Request code 4 must stay equal to the value onActivityResult checks, or the chosen
        // avatar is ignored.
        fragment.startActivityForResult(intent, 4);
    }
}
