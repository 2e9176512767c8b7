/*
 * Consumer that switches on the invite-devices screen's progress indicator whenever it receives a
 * value; the value itself is never read.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteDevicesActivity;

public final class InviteDevicesLoadingConsumer implements io.reactivex.functions.Consumer {
    public final InviteDevicesActivity activity;

    public InviteDevicesLoadingConsumer(InviteDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.setProgressVisible(true, null);
    }
}
