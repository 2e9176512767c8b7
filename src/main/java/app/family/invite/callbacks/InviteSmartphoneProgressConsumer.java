package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import u2.d.e0.f;

/**
 * Shows progress on the invite screen each time it is called. The value passed in is ignored.
 */
public final class InviteSmartphoneProgressConsumer implements f {
    public final InviteSmartphoneActivity activity;

    public InviteSmartphoneProgressConsumer(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        InviteSmartphoneActivity screen = this.activity;
        screen.setProgressVisible(true, null);
    }
}
