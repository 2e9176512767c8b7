/*
 * Error handler for the merged sync that logs the throwable and shows the host's retry dialog,
 * whose buttons retry the sync or exit or continue.
 */
package activitybase;

import java.util.Objects;

public final class SyncErrorConsumer implements io.reactivex.functions.Consumer {
    public final SyncOnboardingActivity host;

    @Override
    public final void accept(Object value) {
        SyncOnboardingActivity host = this.host;
        Throwable throwable = (Throwable) value;
        Objects.requireNonNull(host);
        timber.log.Timber.e(throwable);
        host.retryDialog.show();
    }

    public SyncErrorConsumer(SyncOnboardingActivity host) {
        this.host = host;
    }
}
