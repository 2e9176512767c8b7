/*
 * Click handler for the welcome screen's invite code info control. It logs an analytics event and
 * shows a dialog set up by the shared InviteHintDialogAction.
 */
package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.WelcomeActivity;

public final class InviteCodeInfoClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public InviteCodeInfoClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        activity.analytics.logEvent("InviteCodeInfo");
        activity.showDialog(InviteHintDialogAction.instance);
    }
}
