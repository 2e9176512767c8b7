/*
 * Shared error consumer for refreshing devices before validating an invite. It only logs the
 * Throwable through Timber at error level; it neither rethrows it nor shows anything to the user.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import timber.log.Timber;

public final class InviteRefreshErrorConsumer implements io.reactivex.functions.Consumer {
    public static final InviteRefreshErrorConsumer INSTANCE = new InviteRefreshErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int defaultValue = InviteSmartphoneActivity.DEFAULT_VALUE;
        Timber.e(throwable, "Failed to refresh and get all devices to validate invite.", new Object[0]);
    }
}
