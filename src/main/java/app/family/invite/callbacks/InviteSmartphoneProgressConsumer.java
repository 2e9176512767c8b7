/*
 * Consumer that ignores the value it receives and turns on the smartphone invite screen's progress
 * indicator. InviteSmartphoneDoneAction and InviteSmartphoneAccountConsumer hide it again.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import io.reactivex.functions.Consumer;

public final class InviteSmartphoneProgressConsumer implements Consumer {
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
