/*
 * Positive-button callback for the sync retry dialog that reruns checkSyncState, which either
 * proceeds at once or starts another sync attempt.
 */
package activitybase;

import com.afollestad.materialdialogs.MaterialDialog;

public final class RetryDialogCallback implements x2.o.b.l {
    public final SyncOnboardingActivity host;

    @Override
    public final Object d(Object value) {
        SyncOnboardingActivity host = this.host;
        MaterialDialog dialog = (MaterialDialog) value;
        host.checkSyncState();
        return null;
    }

    public RetryDialogCallback(SyncOnboardingActivity host) {
        this.host = host;
    }
}
