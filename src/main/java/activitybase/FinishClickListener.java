/*
 * Dialog button handler that finishes the onboarding activity, ignoring which button was pressed.
 */
package activitybase;

import android.content.DialogInterface;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final SyncOnboardingActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }

    public FinishClickListener(SyncOnboardingActivity activity) {
        this.activity = activity;
    }
}
