/*
 * Receives the activity class chosen by the onboarding router, starts it with -1 for both options,
 * and finishes the host so it leaves the back stack.
 */
package activitybase;

public final class ShowSyncScreenConsumer implements io.reactivex.functions.Consumer {
    public final SyncOnboardingActivity host;

    @Override
    public final void accept(Object value) {
        SyncOnboardingActivity host = this.host;
        Class activityClass = (Class) value;
        int SYNC_TIMEOUT = SyncOnboardingActivity.SYNC_TIMEOUT;
        host.startActivityWithOptions(activityClass, null, -1, -1);
        host.finish();
    }

    public ShowSyncScreenConsumer(SyncOnboardingActivity host) {
        this.host = host;
    }
}
