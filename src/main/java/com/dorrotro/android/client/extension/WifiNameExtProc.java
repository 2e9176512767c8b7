/*
 * start() and finish() are split around one operation: start runs every gate in order, and finish
 * only acts if all of them passed. The gates are config mode, Wi-Fi-state permission, Play
 * services, fine-location permission (with a helper activity launch if needed) and the GPS
 * provider. Any failed gate clears enabled and returns, and only a full pass stores wifiManager,
 * which finish then uses. The instance fields are the shared state, so start must be called before
 * finish on the same instance.
 */
package com.dorrotro.android.client.extension;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import app.config.ActivityStarter;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.HelperActivity;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * Adds the current Wi-Fi SSID as "dorrotro.wifi.ssid". start() checks permissions, Play services and
 * location and sets up wifiManager. finish() reads the SSID only if Wi-Fi is connected then.
 */
public class WifiNameExtProc implements IExtensionProcessor
{
    private static final String TAG = WifiNameExtProc.class.getSimpleName();

    /**
     * Static with one permit, so across all instances only one thread at a time runs the
     * helper-activity launch section.
     */
    private static final Semaphore permissionSemaphore = new Semaphore(1);
    private final Context context;
    /**
     * Assigned only as the last step of a fully passed start; finish reads it only while enabled
     * is true.
     */
    private WifiManager wifiManager;
    /**
     * True only after start passed every check; finish clears it once the SSID has been added.
     */
    private boolean enabled;

    public WifiNameExtProc(Context context)
    {
        super();
        // Keeps the application context, which lives as long as the process, rather than the
        // caller's context.
        this.context = context.getApplicationContext();
    }

    private boolean hasFineLocationPermission()
    {
        return ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void finish(IExtensionList extensionList, HashMap<ExtProcParamKey, String> parameters)
    {
        if (!enabled)
        {
            return;
        }

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing connectivity service or missing Wi-Fi network info both count as not
        // connected.
        NetworkInfo networkInfo = connManager != null ? connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        boolean wifiConnected = networkInfo != null && networkInfo.isConnected();

        // When Wi-Fi is not connected nothing is added and enabled stays true until the next start
        // resets it.
        if (wifiConnected)
        {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String wifiName = wifiInfo.getSSID();
            extensionList.addExtension("dorrotro.wifi.ssid", wifiName, false);
            enabled = false;
        }
    }

    @Override
    public void start(IExtensionList extensionList, HashMap<ExtProcParamKey, String> parameters)
    {
        // Reset first so a previous run's result never carries over into this one.
        enabled = false;

        IExtension wifiSsidExtension = extensionList.getExtension("dorrotro.wifi.ssid");
        boolean oldExtensionExists = wifiSsidExtension != null;

        String operation = parameters.get(ExtProcParamKey.EXT_OP_TYPE);
        ExtensionMode mode = ExtensionConfigHelper.getConfigExtensionMode(context,
                AppSDKConfig.Key.sendWifiSSID.name(), operation);

        // Modes not listed here leave enabled false, so the check after the switch returns.
        switch (mode)
        {
            case always:
                enabled = true;
                break;

            case never:
                return;

            case requested:
                if (oldExtensionExists)
                {
                    enabled = true;
                }
                break;

            case silently:
                // Only when no permission has to be requested from the user
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                        == PackageManager.PERMISSION_GRANTED && hasFineLocationPermission())
                {
                    enabled = true;
                }
                break;
        }

        if (!enabled)
        {
            return;
        }

        if (oldExtensionExists)
        {
            // The incoming extension is removed; finish adds a fresh one with the current SSID.
            extensionList.removeExtension("dorrotro.wifi.ssid");
        }

        // Rechecked because always and requested reach this point without having checked this
        // permission.
        boolean statePermGiven = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                == PackageManager.PERMISSION_GRANTED;

        if (!statePermGiven)
        {
            Logger.w(TAG, "Missing wifi state permission");
            enabled = false;
            return;
        }

        int googlePlayServicesErrorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

        // Any result other than SUCCESS, including update-required codes, disables the extension.
        boolean googlePlayServicesHaveIssue = googlePlayServicesErrorCode != ConnectionResult.SUCCESS;

        if (googlePlayServicesHaveIssue)
        {
            Logger.w(TAG, "GooglePlayServices unavailable");
            enabled = false;
            return;
        }

        boolean hasFineLocationPermission = hasFineLocationPermission();

        if (!hasFineLocationPermission)
        {
            try
            {
                permissionSemaphore.acquire();

                // Below API 23 no activity is launched, and the permission is simply rechecked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    Intent activityIntent = new Intent(context, HelperActivity.class);
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Started in a new task because the context is the application context, not an
                    // activity.
                    ActivityStarter.startActivityForResult(context, activityIntent, null, 0);
                }
            }
            catch (InterruptedException ex)
            {
                // Interruption is turned into an unchecked exception that propagates out of start.
                throw new IllegalStateException("Problem during wait", ex);
            }
            finally
            {
                permissionSemaphore.release();
            }

            // Rechecked right after the launch; a grant counts only if it is already in effect at
            // this point.
            hasFineLocationPermission = hasFineLocationPermission();
        }

        if (!hasFineLocationPermission)
        {
            Logger.w(TAG, "Missing location permission, User has disabled location visibility");
            enabled = false;
            return;
        }

        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked; a missing location service counts as disabled.
        boolean isGpsEnabled = locationManager != null
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGpsEnabled)
        {
            Logger.w(TAG, "Location is disabled.");
            enabled = false;
            return;
        }

        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
