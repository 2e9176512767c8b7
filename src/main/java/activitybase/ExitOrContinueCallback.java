/*
 * Negative-button callback for the sync retry dialog: it finishes the host only when neither
 * device settings nor documents have synced, otherwise onboarding continues.
 */
package activitybase;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ExitOrContinueCallback implements x2.o.b.l {
    public final SyncOnboardingActivity host;

    @Override
    public final Object d(Object value) {
        SyncOnboardingActivity host = this.host;
        MaterialDialog dialog = (MaterialDialog) value;
        // If either part has synced, the user may go on to the next step.
        if (!host.deviceRepository.isSettingsSynced() && !host.circleRepository.areDocumentsSynced()) {
            host.finish();
        } else {
            host.proceedToNextStep();
        }
        return null;
    }

    public ExitOrContinueCallback(SyncOnboardingActivity host) {
        this.host = host;
    }
}
