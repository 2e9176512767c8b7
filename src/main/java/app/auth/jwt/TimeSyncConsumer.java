package app.auth.jwt;

/**
 * Syncs the network time when connectivity is available,
 * then cancels the pending time subscription.
 */
public class TimeSyncConsumer implements io.reactivex.functions.Consumer {

    public final NetworkManager manager;

    public TimeSyncConsumer(NetworkManager manager) {
        this.manager = manager;
    }

    /**
     * object must be a ResultLambdaConsumer. A sync runs only while connected, but the pending
     * subscription is cancelled either way.
     */
    @Override
    public void accept(final Object object) {
        ResultLambdaConsumer consumer = (ResultLambdaConsumer) object;
        if (consumer.isConnected()) {
            manager.syncTimeIfStale();
        }
        manager.cancelSubscription();
    }
}
