/*
 * Opens the avatar picker from the feature-phone contact screen and passes the screen's currently
 * selected avatar as EXTRA_AVATAR.
 */
package app.family.invite.callbacks;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;
import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteContactActivity;

public final class ChooseAvatarClickListener implements View.OnClickListener {
    public final FeaturePhoneInviteContactActivity activity;

    public ChooseAvatarClickListener(FeaturePhoneInviteContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeaturePhoneInviteContactActivity screen = this.activity;
        Intent intent = new Intent(screen, ChooseAvatarActivity.class);
        intent.putExtra("EXTRA_AVATAR", screen.selectedAvatar);
        // The picker is started for a result with request code 655, so the contact screen's result
        // handling has to check that same code to receive the chosen avatar.
        screen.startActivityForResult(intent, 655);
    }
}
