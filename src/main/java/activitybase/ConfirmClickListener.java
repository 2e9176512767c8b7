/*
 * Dialog button handler that moves the onboarding activity on through proceedToNextStep, whichever
 * button was pressed.
 */
package activitybase;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final SyncOnboardingActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.proceedToNextStep();
    }

    public ConfirmClickListener(SyncOnboardingActivity activity) {
        this.activity = activity;
    }
}
