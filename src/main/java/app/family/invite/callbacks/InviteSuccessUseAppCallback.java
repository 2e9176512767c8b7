/*
 * Action for the use-app item on the invite-success screen. It opens the main screen and then logs
 * UseAppBtn; it does not call finish.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteSuccessActivity;

public final class InviteSuccessUseAppCallback implements InviteSuccessActivity.ActionItem.ItemAction {
    public final InviteSuccessActivity activity;

    public InviteSuccessUseAppCallback(InviteSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InviteSuccessActivity screen = this.activity;
        screen.openMainActivity();
        screen.analyticsTracker.trackEvent("UseAppBtn");
    }
}
