/*
 * Click handler that forwards a tap on the feature-phone contact screen to submitInvite. The
 * activity captured at construction receives every click, and the clicked view is not inspected.
 */
package app.family.invite.callbacks;

import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteContactActivity;

public  final class InviteContactClickListener implements View.OnClickListener {
    public  final FeaturePhoneInviteContactActivity activity;

    public InviteContactClickListener(FeaturePhoneInviteContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeaturePhoneInviteContactActivity screen = this.activity;
        screen.submitInvite();
    }
}
