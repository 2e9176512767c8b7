package app.auth.jwt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * A snapshot of the device's connectivity, read when it is created: NetworkManager checks it
 * before registering for connectivity changes, and TimeSyncConsumer receives it with each change.
 */
public final class ResultLambdaConsumer {

    private final boolean connected;

    public ResultLambdaConsumer(boolean connected) {
        this.connected = connected;
    }

    public static ResultLambdaConsumer from(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return new ResultLambdaConsumer(network != null && network.isConnected());
    }

    public boolean isConnected() {
        return connected;
    }
}
