/*
 * Click handler for the feature-phone contact screen that calls submitInvite, the same entry point
 * InviteContactClickListener uses, so either view triggers an identical invite submission.
 */
package app.family.invite.callbacks;

import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteContactActivity;

public final class InviteContactBackClickListener implements View.OnClickListener {
    public final FeaturePhoneInviteContactActivity activity;

    public InviteContactBackClickListener(FeaturePhoneInviteContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeaturePhoneInviteContactActivity screen = this.activity;
        screen.submitInvite();
    }
}
