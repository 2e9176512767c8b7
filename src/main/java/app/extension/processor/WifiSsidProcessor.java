/*
 * Adds the SSID of the connected Wi-Fi network under dorrotro.wifi.ssid. process picks an action
 * from the configured Policy and removes any incoming value. It then requires ACCESS_WIFI_STATE,
 * Google Play services, fine location permission, prompting through HelperActivity under
 * locationLock if needed, and an enabled GPS provider; any failed check clears pending and
 * returns. When every check passes it keeps a WifiManager for postProcess, which adds the SSID
 * only while the Wi-Fi network is connected.
 */
package app.extension.processor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.config.ActivityStarter;
import app.config.AppSdkConfig.ConfigKey;
import app.config.Logger2;
import app.sdk.result.ResultStore;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dorrotro.android.client.utils.HelperActivity;

import java.util.HashMap;

/**
 * Adds "dorrotro.wifi.ssid" with the connected network's SSID, according to the configured policy.
 */
public class WifiSsidProcessor implements ExtensionProcessor {

    /**
     * Separate from LocationProcessor's semaphore, so it only orders prompts among
     * WifiSsidProcessor calls.
     */
    public static final java.util.concurrent.Semaphore locationLock = new java.util.concurrent.Semaphore(1);
    public final Context context;
    public boolean pending;
    /**
     * Set only at the end of a fully passing process; postProcess relies on it.
     */
    public WifiManager wifiManager;

    public WifiSsidProcessor(final Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void process(final ResultStore resultStore,final HashMap<ParamKey, String> params) {
        // Reset first so that an early return leaves postProcess doing nothing.
        this.pending = false;

        final boolean ok = resultStore.getExtension("dorrotro.wifi.ssid") != null;
        final String opType = params.get(ParamKey.EXT_OP_TYPE);
        final Policy policy =
                b.l.e.x.h.b0(this.context, ConfigKey.sendWifiSSID.name(), opType);
        // silently acts only when both Wi-Fi state and fine location are already granted, so it
        // never triggers the prompt.
        switch (policy) {
            case always:
                this.pending = true;
                break;
            case requested:
                this.pending = ok;
                break;
            case never:
                break;
            case silently:

                final boolean stateAccessGranted =
                        s2.j.e.a.a(this.context, Manifest.permission.ACCESS_WIFI_STATE)
                                == PackageManager.PERMISSION_GRANTED;
                if (stateAccessGranted && hasLocationPermission()) {
                    this.pending = true;
                }
                break;
        }
        if (!this.pending) {
            return;
        }
        if (ok) {
            resultStore.removeExtension("dorrotro.wifi.ssid");
        }

        // always and requested reach here without checking permission first, so this check covers
        // them.
        if (s2.j.e.a.a(this.context, Manifest.permission.ACCESS_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            Logger2.log(
                    Log.WARN, "WifiNameExtProc", "Missing wifi state permission");
            this.pending = false;
            return;
        }

        // Check Google Play Services.
        final int availResult =
                GoogleApiAvailability.d.isGooglePlayServicesAvailable(this.context);
        final boolean gpsAvail = availResult == ConnectionResult.SUCCESS;
        if (!gpsAvail) {
            Logger2.log(
                    Log.WARN, "WifiNameExtProc", "GooglePlayServices unavailable");
            this.pending = false;
            return;
        }

        // Request location permission if needed.
        boolean requestLocation = true;

        // The prompt runs only when fine location is missing; otherwise requestLocation stays
        // true.
        if (!this.hasLocationPermission()) {
            try {
                locationLock.acquire();
            } catch (InterruptedException e) {
                throw new IllegalStateException("Problem during wait", e);
            }
            try {
                final Intent intent = new Intent(this.context, HelperActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityStarter.startActivity(this.context, intent, null, 0);
                // Read again after startActivity returns; a denial ends process below.
                requestLocation = this.hasLocationPermission();
            } catch (InterruptedException e) {
                throw new IllegalStateException("Problem during wait", e);
            } finally {
                // Released in finally, so a failed prompt cannot block later prompts.
                locationLock.release();
            }
        }

        if (!requestLocation) {
            Logger2.log(
                    Log.WARN,
                    "WifiNameExtProc",
                    "Missing location permission, User has disabled location visibility");
            this.pending = false;
            return;
        }

        // Check whether location is enabled.
        final LocationManager locationManager =
                (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; with only the network provider enabled, process stops
        // here.
        if (null == locationManager
                || (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
            Logger2.log(Log.WARN, "WifiNameExtProc", "Location is disabled.");
            this.pending = false;
            return;
        }
        this.wifiManager =
                (WifiManager)
                        this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void postProcess(final ResultStore resultStore, final HashMap<ParamKey, String> params) {
        if (!this.pending) {
            return;
        }

        final ConnectivityManager cm =
                (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null ConnectivityManager or Wi-Fi NetworkInfo counts as not connected.
        final NetworkInfo networkInfo =
                (null != cm) ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        boolean connected = true;
        if (null != networkInfo) {
            connected = networkInfo.isConnected();
        } else {
            connected = false;
        }

        // When not connected, nothing is added and pending stays true.
        if (connected) {
            // Get SSID and store it in resource store.
            final WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
            // getSSID usually returns the name in double quotes, for example "MyNet" including the
            // quotes; that string is stored as is.
            resultStore.addExtension("dorrotro.wifi.ssid", wifiInfo.getSSID(), false);
            this.pending = false;
        }
    }

    /**
     * Only fine location passes here, unlike LocationProcessor, which also accepts coarse.
     */
    public final boolean hasLocationPermission() {
        return s2.j.e.a.a(
                this.context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
