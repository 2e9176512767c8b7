/*
 * Completion action for the smartphone invite screen that only hides the progress indicator. It is
 * the counterpart of InviteSmartphoneProgressConsumer, which turns the indicator on.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import io.reactivex.functions.Action;

public final class InviteSmartphoneDoneAction implements Action {
    public final InviteSmartphoneActivity activity;

    public InviteSmartphoneDoneAction(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InviteSmartphoneActivity screen = this.activity;
        screen.setProgressVisible(false, null);
    }
}
