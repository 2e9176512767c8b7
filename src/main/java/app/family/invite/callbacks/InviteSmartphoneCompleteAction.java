/*
 * Rx completion action that calls exitInviteFlow on the smartphone invite activity when its stream
 * completes. It takes no input and holds only that activity reference.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import io.reactivex.functions.Action;

public final class InviteSmartphoneCompleteAction implements Action {
    public final InviteSmartphoneActivity activity;

    @Override
    public final void run() {
        InviteSmartphoneActivity inviteSmartphoneActivity = this.activity;
        int i = InviteSmartphoneActivity.DEFAULT_VALUE;
        inviteSmartphoneActivity.exitInviteFlow();
    }

    public InviteSmartphoneCompleteAction(InviteSmartphoneActivity activity2) {
        this.activity = activity2;
    }
}
