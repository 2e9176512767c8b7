/*
 * Rx consumer for a Boolean result. On true it writes a debug log and ends the invite flow through
 * onInviteFlowDone.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import io.reactivex.functions.Consumer;

public final class InviteSmartphoneDevicesHandler implements Consumer {
    public final InviteSmartphoneActivity activity;

    @Override
    public final void accept(Object o) {
        InviteSmartphoneActivity inviteSmartphoneActivity = this.activity;
        // A false value leaves the activity unchanged, so the flow stays open.
        Boolean it = (Boolean) o;
        if (it.booleanValue()) {
            // the one-time code is not written to the log
            Object[] objArr = {"***"};
            timber.log.Timber.d("Successfully got all devices. Device added with otp:%s", objArr);
            inviteSmartphoneActivity.onInviteFlowDone();
        }
    }

    public InviteSmartphoneDevicesHandler(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }
}
