package app.family.devicetracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.core.DevModePrefs;
import app.core.PermissionChecker;
import app.core.UserPrefs;
import app.di.provider.VpnWhitelistManager;
import app.family.devices.DeviceAccessPolicy;
import app.location.LocationStore;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DevicePlatform;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.drive.DriveManager;

import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.Single;

/**
 * Collects this phone's current state into a new SmartPhoneData for its device record: platform,
 * build, locale, app version, battery, last known location, location permission and services,
 * Wi-Fi and mobile connectivity, telephony, developer mode, foreground state and VPN setup.
 * Values the phone cannot read itself (tokens, e-mail, phone number, server dates, internet mode,
 * drive state ...) are carried over from the device's present data.
 */
public class DeviceDataCollector {
    /** Key under which DevModeReceiver stores the developer mode flag. */
    static final String SP_DEVELOPER_MODE_KEY = "SP_DEVELOPER_MODE_KEY";
    /** Key under which UserStateReceiver stores whether the user is in the foreground. */
    static final String SP_USER_IN_FOREGROUND_KEY = "SP_USER_IN_FOREGROUND_KEY";

    public final Context context;
    public final DeviceAccessPolicy deviceAccessPolicy;
    public final LocationStore locationStore;
    public final PermissionChecker permissionChecker;
    public final DeviceHelper deviceHelper;
    public final VpnWhitelistManager vpnWhitelistManager;
    public final dagger.Lazy<DriveManager> driveManager;
    public final DevModePrefs devModePrefs;
    public final UserPrefs userPrefs;

    public DeviceDataCollector(Context context, DeviceAccessPolicy deviceAccessPolicy, LocationStore locationStore,
                               PermissionChecker permissionChecker, DeviceHelper deviceHelper,
                               VpnWhitelistManager vpnWhitelistManager, dagger.Lazy<DriveManager> driveManager,
                               DevModePrefs devModePrefs, UserPrefs userPrefs) {
        this.context = context;
        this.deviceAccessPolicy = deviceAccessPolicy;
        this.locationStore = locationStore;
        this.permissionChecker = permissionChecker;
        this.deviceHelper = deviceHelper;
        this.vpnWhitelistManager = vpnWhitelistManager;
        this.driveManager = driveManager;
        this.devModePrefs = devModePrefs;
        this.userPrefs = userPrefs;
    }

    /** Collects the data when subscribed, on the subscribing thread. */
    public io.reactivex.Single<SmartPhoneData> collectDeviceData(Device device) {
        return Single.fromCallable(() -> collect(device));
    }

    SmartPhoneData collect(Device device) {
        SmartPhoneData previous = device.getData(SmartPhoneData.class);
        SmartPhoneData data = new SmartPhoneData();
        data.setDeviceId(previous.getDeviceId());
        data.setDeviceToken(previous.getDeviceToken());
        data.setEmail(previous.getEmail());
        data.setPhoneNumber(previous.getPhoneNumber());
        data.setLastCheckInDate(previous.getLastCheckInDate());
        data.setLastOnDemandRequestDate(previous.getLastOnDemandRequestDate());
        data.setLastPanicAlertDate(previous.getLastPanicAlertDate());
        data.setMode(previous.getMode());
        data.setDriveState(previous.getDriveState());
        data.setLoggedIn(previous.isLoggedIn());
        data.setUninstallAttempt(previous.isUninstallAttempt());
        data.setHasLocationObservers(previous.hasLocationObservers());
        data.setContinuousLocationEnabled(previous.isContinuousLocationEnabled());
        data.setShareLocationEnabled(previous.isShareLocationEnabled());
        data.setBlockCallsPermissionGranted(previous.isBlockCallsPermissionGranted());
        data.setLocationMode(previous.getLocationMode());

        data.setPlatform(DevicePlatform.Android);
        data.setManufacturer(Build.MANUFACTURER);
        data.setModel(Build.MODEL);
        data.setOsVersion(Build.VERSION.RELEASE);
        data.setLocale(Locale.getDefault());
        data.setTimezone(TimeZone.getDefault().getID());
        data.setProductVersion(appVersion());
        data.setBatteryLevel(batteryLevel());

        Location location = locationStore.getLastKnownLocation();
        data.setLocation(location != null ? location : previous.getLocation());
        data.setLocationPermission(permissionChecker.getLocationPermission());
        data.setLocationServicesEnabled(locationServicesEnabled());

        collectConnectivity(data);

        data.setDeveloperModeEnabled(devModePrefs.getPrefs().getBoolean(SP_DEVELOPER_MODE_KEY, false));
        data.setUserInForeground(userPrefs.getPrefs().getBoolean(SP_USER_IN_FOREGROUND_KEY, true));
        data.setVpnEnabled(vpnWhitelistManager.isVpnSetup());
        return data;
    }

    String appVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Battery charge in percent, or -1 when the sticky battery broadcast is not available. */
    int batteryLevel() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    boolean locationServicesEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    void collectConnectivity(SmartPhoneData data) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        data.setWifiEnabled(wifi != null && wifi.isWifiEnabled());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity == null ? null
                : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        data.setWifiConnected(capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
        data.setMobileDataConnected(capabilities != null
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));

        PackageManager packageManager = context.getPackageManager();
        boolean hasTelephony = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        data.setHasTelephony(hasTelephony);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (hasTelephony && telephony != null) {
            data.setCellularOperatorName(telephony.getNetworkOperatorName());
        }
    }
}
