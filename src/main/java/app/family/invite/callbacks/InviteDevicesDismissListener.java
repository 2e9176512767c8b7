/*
 * Dialog dismiss listener for InviteDevicesActivity whose behaviour is fixed at construction. With
 * finishOnDismiss true, dismissing the dialog finishes the activity; with false, dismissal does
 * nothing else.
 */
package app.family.invite.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.invite.InviteDevicesActivity;

public final class InviteDevicesDismissListener implements DialogInterface.OnDismissListener {
    public final InviteDevicesActivity activity;
    public final boolean finishOnDismiss;

    @Override
    public final void onDismiss(DialogInterface it) {
        // The activity is used as a plain Activity because only finish is needed.
        Activity inviteDevicesActivity = this.activity;
        boolean finish = this.finishOnDismiss;
        if (finish) {
            inviteDevicesActivity.finish();
        }
    }

    public InviteDevicesDismissListener(InviteDevicesActivity activity, boolean finishOnDismiss) {
        this.activity = activity;
        this.finishOnDismiss = finishOnDismiss;
    }
}
