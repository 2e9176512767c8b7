/*
 * Answers whether the device has a usable network and owns the one NetworkChangeReceiver
 * registered for connectivity broadcasts. getInstance keeps a single shared monitor, and the
 * context from its first call is the one used later for registration. registerNetworkListener
 * registers at most one receiver. After a time is saved, NetworkTimeClient unregisters that
 * receiver and clears the field, which lets a later failure register again.
 */
package app.network2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkMonitor {
    public static NetworkMonitor instance;
    public ConnectivityManager connectivityManager;
    /**
     * Non-null while a receiver registered by registerNetworkListener exists; NetworkTimeClient
     * unregisters it and sets this back to null.
     */
    public NetworkChangeReceiver receiver;
    public Context context;

    public NetworkMonitor(Context context) {
        this.context = context;
        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
        return instance;
    }

    /**
     * Returns true only when the package carries FLAG_DEBUGGABLE; a package that can't be found yields
     * false.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo appinfo = pm.getPackageInfo(context.getPackageName(), 0);
            debuggable = appinfo != null && appinfo.applicationInfo != null && (0 != (appinfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        catch (PackageManager.NameNotFoundException e){
            timber.log.Timber.e(e);
        }
        return debuggable;
    }

    /**
     * True only when the active network's capabilities include Wi-Fi, cellular, VPN or Ethernet
     * transport; a missing ConnectivityManager or missing capabilities give false.
     */
    public boolean isNetworkAvailable() {
        timber.log.Timber.v("isNetworkAvailable");
        boolean result = false;
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            result = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
        }
        return result;
    }

    public void registerNetworkListener() {
        timber.log.Timber.v("registerInternetChangeListener");
        if (context == null) {
            return;
        }
        // While a receiver exists, a call returns without registering, so at most one receiver is
        // registered until the field is cleared.
        if(receiver==null){
            receiver = new NetworkChangeReceiver();
        }else{
            return;
        }
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
