/*
 * Opens ChooseAvatarActivity from the contact details screen and hands it the screen's current
 * avatar under EXTRA_AVATAR.
 */
package app.contactlist.actions;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactDetailsActivity;
import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;

public final class AvatarClickListener implements View.OnClickListener {

    public final ContactDetailsActivity activity;

    public AvatarClickListener(ContactDetailsActivity contactDetailsActivity) {
        this.activity = contactDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        ContactDetailsActivity contactDetailsActivity = this.activity;
        Intent intent = new Intent(contactDetailsActivity, ChooseAvatarActivity.class);
        intent.putExtra("EXTRA_AVATAR", contactDetailsActivity.avatar);
        // startActivityForResult is called on the details activity, not on this listener. The
        // picker's answer therefore returns to that activity's onActivityResult, tagged with
        // request code 100.
        contactDetailsActivity.startActivityForResult(intent, 100);
    }
}
