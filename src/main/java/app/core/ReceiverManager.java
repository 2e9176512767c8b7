/*
 * Registers and unregisters the app's broadcast receivers and its VPN network callback, and shows
 * or cancels status notifications for Wi-Fi and location. The receivers are created once in the
 * constructor and reused, so register and unregister calls act on the same instances.
 * registerLocationReceivers adds the Wi-Fi, location-provider and power-save receivers, and
 * stopAllProvidersUpdates removes them. registerVpnReceivers and unregisterVpnReceivers handle the
 * screen receiver and network callback, guarded by the atomic vpnReceiversRegistered flag.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import app.location.LocationUtils;
import app.notification.ServiceStatusNotification;
import app.receiver.DevModeReceiver;
import app.receiver.PowerStateReceiver;
import app.receiver.ScreenStateReceiver;
import app.receiver.UserStateReceiver;
import app.receiver.VirtualDeviceReportCallback;
import app.receiver.VpnNetworkCallback;
import app.receiver.WifiStateReceiver;
import app.receiver.location.LocationStateReceiver;
import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;

import com.google.android.gms.wearable.Asset;
import com.dallenia.safepath.family.core.broadcast.PowerSaveModeChangedReceiver;
import com.dallenia.safepath.family.core.data.model.ServiceStatusType;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReceiverManager {
    public final Context context;
    public final PowerStateReceiver wifiStatusHelper;
    public final DevModeReceiver vpnHelper;
    public final VirtualDeviceReportCallback connectivityHelper;
    public final VpnNetworkCallback vpnNetworkCallback;
    public final PowerSaveModeChangedReceiver powerSaveReceiver;
    public final UserStateReceiver notificationHelper;
    public final ScreenStateReceiver screenReceiver;
    public final WifiStateReceiver wifiReceiver;
    public final LocationStateReceiver locationReceiver;
    /**
     * True while the VPN receivers are treated as registered. getAndSet makes the check and the
     * update one atomic step, so two threads cannot both pass a guard.
     */
    public final AtomicBoolean vpnReceiversRegistered = new AtomicBoolean(false);

    /**
     * Builds every receiver and callback up front; none of them is registered here.
     */
    public ReceiverManager(Context appContext) {
        this.context = appContext;
        wifiStatusHelper = new PowerStateReceiver();
        wifiReceiver = new WifiStateReceiver();
        locationReceiver = new LocationStateReceiver();
        screenReceiver = new ScreenStateReceiver();
        powerSaveReceiver = new PowerSaveModeChangedReceiver();
        notificationHelper = new UserStateReceiver();
        vpnHelper = new DevModeReceiver();
        connectivityHelper = new VirtualDeviceReportCallback(context);
        vpnNetworkCallback = new VpnNetworkCallback(context);
    }

    /**
     * Cancels by the tag type.toString() with id 1; cancelling a notification that is not shown
     * does nothing.
     */
    public final void cancelServiceStatusNotification(
            final Context context,
            final ServiceStatusType type) {
        timber.log.Timber.d("cancelServiceStatusNotification|type: %s", type.toString());
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(type.toString(), 1);
    }

    /**
     * The Wi-Fi notice is shown only when Wi-Fi is off and scan-always is also unavailable. For
     * example, Wi-Fi off with scan-always on cancels it, and a null WifiManager counts as Wi-Fi
     * off. Both checks run on every call, so one call syncs both notifications with the current
     * state.
     */
    public void updateServiceStatusNotifications() {
        Context context = this.context;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        boolean isWifiEnabled = wifiManager != null && wifiManager.isWifiEnabled();
        if (!isWifiEnabled && isWifiScanNotAvailable(context)) {
            showServiceStatusNotification(context, ServiceStatusType.WIFI);
        } else {
            cancelServiceStatusNotification(context, ServiceStatusType.WIFI);
        }

        context = this.context;
        boolean isLocationEnabled = LocationUtils.isLocationEnabled(context);
        if (isLocationEnabled) {
            cancelServiceStatusNotification(context, ServiceStatusType.LOCATION_SERVICES);
        } else {
            showServiceStatusNotification(context, ServiceStatusType.LOCATION_SERVICES);
        }
    }

    public final boolean isWifiScanNotAvailable(
            final Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Also returns true when WifiManager is null, so a missing service counts as no scanning.
        return !(wifiManager != null && wifiManager.isScanAlwaysAvailable());
    }

    public void registerLocationReceivers() {
        timber.log.Timber.i("registerLocationReceivers");
        IntentFilter wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Unlike registerVpnReceivers there is no guard flag here, so pairing this with
        // stopAllProvidersUpdates is left to the caller.
        context.registerReceiver(wifiReceiver, wifiStateFilter);

        IntentFilter locationFilter = new IntentFilter();
        locationFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(locationReceiver, locationFilter);

        IntentFilter powerSaveModeFilter = new IntentFilter();
        powerSaveModeFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        context.registerReceiver(powerSaveReceiver, powerSaveModeFilter);
    }

    /**
     * Stops the location-provider updates registerLocationReceivers started (Wi-Fi state, location
     * providers, power save mode), e.g. before a foreground service takes a fresh location itself.
     */
    public void stopAllProvidersUpdates() {
        timber.log.Timber.i("stopAllProvidersUpdates");
        // unregisterReceiver swallows the not-registered error, so this can run even if
        // registerLocationReceivers never did.
        unregisterReceiver(wifiReceiver);
        unregisterReceiver(locationReceiver);
        unregisterReceiver(powerSaveReceiver);
    }

    public void registerVpnReceivers() {
        // getAndSet(true) checks and claims the flag in one step, so a second or concurrent call
        // returns here without registering anything.
        if (vpnReceiversRegistered.getAndSet(true)) return;
        timber.log.Timber.i("registerVpnReceivers");
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, screenStateFilter);

        ConnectivityManager connectivityManager = DeviceUtils.getConnectivityManager(context);
        if (connectivityManager == null) {
            timber.log.Timber.d("registerVpnReceivers: connectivityManager null");
            // Clears the flag again when no ConnectivityManager is available, so a later call does
            // not return early at the guard.
            vpnReceiversRegistered.set(false);
            return;
        }
        // Removes any earlier registration of the same callback first, because registering an
        // already registered NetworkCallback throws; the not-registered case is only logged.
        unregisterConnectivityListener(vpnNetworkCallback);
        // The request matches any network with the INTERNET capability, so the callback hears
        // about all such networks, not only VPNs.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        connectivityManager.registerNetworkCallback(request, vpnNetworkCallback);
        timber.log.Timber.d("registerVpnReceivers: success");
        vpnReceiversRegistered.set(true);
    }

    /**
     * Builds the notification for the given type and posts it under getTag() with id 1. On API 26+
     * the channel is created first, because a notification posted to a missing channel is not
     * shown there. A null notification skips posting, and a null wear payload skips the wearable
     * send.
     */
    public final void showServiceStatusNotification(
            final Context context,
            final ServiceStatusType type) {
        timber.log.Timber.d("showServiceStatusNotification|type: %s", type.toString());
        ServiceStatusNotification notification = new ServiceStatusNotification(context);
        notification.serviceStatus = type;
        Notification builtNotification = notification.buildNotification();
        NotificationWear notificationWear = notification.getWearableNotification();
        if (Build.VERSION.SDK_INT >= 26) {
            DeviceUtils.getNotificationManager(notification.context)
                    .createNotificationChannel(notification.channel);
        }
        if (builtNotification != null) {
            DeviceUtils.getNotificationManager(notification.context)
                    .notify(notification.getTag(), 1, builtNotification);
        }
        if (notificationWear != null) {
            timber.log.Timber.d("Sending NotificationWear: %s", notificationWear.toString());
            Bitmap bitmap = notification.loadDeviceImage(notification.device, true);
            // The device image is optional; a null bitmap sends the wear data with a null asset.
            Asset asset = bitmap != null ? WearHelper.bitmapToAsset(bitmap) : null;
            WearHelper.sendDataWithAsset(notification.context, notificationWear, asset, null);
        }
    }

    /**
     * A null receiver is ignored, and the IllegalArgumentException Android throws for an
     * unregistered receiver is logged as a warning, so unregistering twice is not an error.
     */
    public final void unregisterReceiver(final BroadcastReceiver receiver) {
        if (receiver == null) return;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            timber.log.Timber.w("%s is not registered. Cannot be unregistered",
                    receiver.getClass().getSimpleName());
        }
    }

    /**
     * Returns quietly when no ConnectivityManager is available, and treats an unregistered
     * callback as a logged no-op rather than an error.
     */
    public final void unregisterConnectivityListener(ConnectivityManager.NetworkCallback listener) {
        ConnectivityManager connectivityManager = DeviceUtils.getConnectivityManager(context);
        if (connectivityManager == null) {
            timber.log.Timber.d("unregisterConnectivityListener: connectivityManager null");
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(listener);
            timber.log.Timber.d("unregisterConnectivityListener: success");
        } catch (IllegalArgumentException e1) {
            timber.log.Timber.d("unregisterConnectivityListener: not registered");
        }
    }

    public void unregisterVpnReceivers() {
        // getAndSet(false) lets only a call that finds the flag true go on, so the VPN receivers
        // are removed once per registration.
        if (!vpnReceiversRegistered.getAndSet(false)) return;
        timber.log.Timber.i("unregisterVpnReceivers");
        vpnReceiversRegistered.set(false);
        unregisterReceiver(screenReceiver);
        unregisterConnectivityListener(vpnNetworkCallback);
    }

}
