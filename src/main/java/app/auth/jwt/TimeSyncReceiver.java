package app.auth.jwt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by NetworkManager while no network time has been recorded: when connectivity comes
 * back, it asks its manager to sync the time again.
 */
public class TimeSyncReceiver extends BroadcastReceiver {

    public NetworkManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (manager != null && network != null && network.isConnected()) {
            manager.syncTimeIfStale();
        }
    }
}
