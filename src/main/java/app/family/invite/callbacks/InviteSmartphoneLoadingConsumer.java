/*
 * Consumer that turns on the invite-smartphone screen's progress indicator for any value it
 * receives; the value itself is never read.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

public final class InviteSmartphoneLoadingConsumer implements io.reactivex.functions.Consumer {
    public final InviteSmartphoneActivity activity;

    public InviteSmartphoneLoadingConsumer(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.setProgressVisible(true, null);
    }
}
