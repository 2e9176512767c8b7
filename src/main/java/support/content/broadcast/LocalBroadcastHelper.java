package support.content.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** In-process broadcasts: hands on to androidx LocalBroadcastManager. */
public final class LocalBroadcastHelper {

    private final LocalBroadcastManager manager;

    private LocalBroadcastHelper(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static LocalBroadcastHelper getInstance(Context context) {
        return new LocalBroadcastHelper(LocalBroadcastManager.getInstance(context));
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
