/*
 * Rx action that hides the host's progress indicator; checkSyncState runs it when the merged sync
 * completes.
 */
package activitybase;

public final class DismissDialogAction implements io.reactivex.functions.Action {
    public final SyncOnboardingActivity host;

    @Override
    public final void run() {
        this.host.setProgressVisible(false, null);
    }

    public DismissDialogAction(SyncOnboardingActivity host) {
        this.host = host;
    }
}
