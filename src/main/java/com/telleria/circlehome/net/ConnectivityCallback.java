package com.telleria.circlehome.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.telleria.circlehome.utils.Logger2;

/**
 * Binds the process to the preferred network (the one the request it was registered for
 * matches, e.g. Wi-Fi) as soon as it becomes available, and unbinds when it is lost.
 */
public class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

    private static final String TAG = ConnectivityCallback.class.getSimpleName();

    private Context context;

    public ConnectivityCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onAvailable(Network network) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            boolean bound = cm.bindProcessToNetwork(network);
            Logger2.i(TAG, "onAvailable bindProcessToNetwork: " + bound);
        }
    }

    @Override
    public void onLost(Network network) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && network.equals(cm.getBoundNetworkForProcess())) {
            cm.bindProcessToNetwork(null);
            Logger2.i(TAG, "onLost unbound");
        }
    }
}
