/*
 * Error consumer for the smartphone invite request. After hiding progress, it sends
 * SUBSCRIPTION_FEATURE_NOT_ALLOWED to the upselling screen with request code 18. Every other error
 * type shows a confirm dialog with two callbacks.
 */
package app.family.invite.callbacks;

import app.network.api.error.ErrorType;
import app.resources.StringResources;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import io.reactivex.functions.Consumer;

public final class InviteSmartphoneErrorHandler implements Consumer {
    public final InviteSmartphoneActivity activity;

    @Override
    public final void accept(Object o) {
        InviteSmartphoneActivity inviteSmartphoneActivity = this.activity;
        Throwable it = (Throwable) o;
        int i = InviteSmartphoneActivity.DEFAULT_VALUE;
        inviteSmartphoneActivity.setProgressVisible(false, null);
        if (DateFormatter.toErrorType(it) != ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            // Returning here keeps the upselling launch below for the plan error only.
            inviteSmartphoneActivity.showConfirmDialog(new InviteSmartphoneDialogHandler(inviteSmartphoneActivity), new InviteDialogFunction(inviteSmartphoneActivity));
            return;
        }
        inviteSmartphoneActivity.startActivityForResultById(StringResources.InviteSmartphoneActivityUpsellingFlow, null, 18);
    }

    public InviteSmartphoneErrorHandler(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }
}
