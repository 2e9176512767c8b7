/*
 * Callback whose d ignores its argument, asks the invite-smartphone screen to create an invite for
 * the profile, and returns kotlin's Unit.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

public final class InviteSmartphoneDialogHandler implements x2.o.b.l {
    public final InviteSmartphoneActivity activity;

    public InviteSmartphoneDialogHandler(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object obj) {
        this.activity.createInviteForProfile();
        return kotlin.Unit.INSTANCE;
    }
}
