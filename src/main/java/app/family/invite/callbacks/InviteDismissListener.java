/*
 * Dismiss listener that calls the smartphone invite screen's onInviteFlowDone whenever the
 * attached dialog closes, however it was dismissed.
 */
package app.family.invite.callbacks;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

public final class InviteDismissListener implements DialogInterface.OnDismissListener {
    public final InviteSmartphoneActivity activity;

    public InviteDismissListener(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.onInviteFlowDone();
    }
}
