/*
 * Builds a fresh SdkHealth snapshot of device and SDK state for the given context. collect reads
 * the stored drive-detection mode, runtime permissions, system services and global settings, and
 * maps each onto an SdkHealth enum, flag or number. Several checks branch on API level because the
 * platform call they use exists only from Android 9 or 10.
 */
package app.health

import android.Manifest
import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import app.core2.PermissionUtil
import app.core2.SdkUtils
import app.drive.event.upload.SdkPreferences
import com.gallevo.sdk.GallevoDriveDetectionMode
import com.gallevo.sdk.data.SdkHealth
import com.gallevo.sdk.detection.AutoDetectionMode
import com.gallevo.sdk.detection.GallevoImpl2
import com.gallevo.sdk.detection.LocationServiceState
import com.gallevo.sdk.detection.LocationPermission2
import com.gallevo.sdk.utilities.Clock

object SdkHealthCollector {

    @JvmStatic
    fun collect(sdkContext: Context, sharedPreferences: SdkPreferences): SdkHealth {
        val sdkHealth = SdkHealth()

        sdkHealth.timestamp = Clock.now()
        sdkHealth.isSetup = GallevoImpl2.isSetup(sdkContext)

        // The mode is mapped by enum position, not by constant: ordinal 0 gives AutoOn, 1 or 2
        // give AutoOff, and no stored mode or any higher ordinal gives AutoOn.
        val driveDetectionMode: GallevoDriveDetectionMode? = sharedPreferences.driveDetectionMode
        when (driveDetectionMode?.ordinal) {
            0 -> {
                sdkHealth.driveDetectionMode = AutoDetectionMode.AutoOn
            }
            1 -> {
                sdkHealth.driveDetectionMode = AutoDetectionMode.AutoOff
            }
            2 -> {
                sdkHealth.driveDetectionMode = AutoDetectionMode.AutoOff
            }
            null -> {
                sdkHealth.driveDetectionMode = AutoDetectionMode.AutoOn
            }
            else -> {
                sdkHealth.driveDetectionMode = AutoDetectionMode.AutoOn
            }
        }

        // From Android 10 background location is a separate permission, so Always can be told
        // apart from WhileUsing; before that, fine location alone allowed background access and is
        // reported as Always.
        if (PermissionUtil.isQOrLater()) {
            if (PermissionUtil.hasPermission(sdkContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                sdkHealth.locationPermission = LocationPermission2.Always
            } else if (PermissionUtil.hasPermission(sdkContext, Manifest.permission.ACCESS_FINE_LOCATION)){
                sdkHealth.locationPermission = LocationPermission2.WhileUsing
            } else {
                sdkHealth.locationPermission = LocationPermission2.Deny
            }
        } else {
            if (PermissionUtil.hasPermission(sdkContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                sdkHealth.locationPermission = LocationPermission2.Always
            } else {
                sdkHealth.locationPermission = LocationPermission2.Deny
            }
        }

        // LocationPermission2 serves as a yes/no value here and for backgroundRestriction: Always
        // means granted or restricted, Deny means not.
        sdkHealth.activityPermission = if (PermissionUtil.hasActivityRecognitionPermission(sdkContext)) {
            LocationPermission2.Always
        } else {
            LocationPermission2.Deny
        }

        // isBackgroundRestricted exists only from Android 9, so earlier versions always report
        // Deny.
        sdkHealth.backgroundRestriction = if (PermissionUtil.isPieOrLater() && sdkContext.getSystemService(ActivityManager::class.java).isBackgroundRestricted) {
            LocationPermission2.Always
        } else {
            LocationPermission2.Deny
        }

        sdkHealth.locationService = if (PermissionUtil.isPieOrLater()) {
            val locationManager = sdkContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isLocationEnabled) LocationServiceState.On else LocationServiceState.Off
        } else {
            // Before Android 9 the LOCATION_MODE setting is read instead; a missing setting leaves
            // 0, and every mode other than high accuracy, including battery saving or off, is
            // reported as HighAccuracyOff.
            var locationMode = 0
            try {
                locationMode = Settings.Secure.getInt(sdkContext.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (ignored: Settings.SettingNotFoundException) {
            }
            if (locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) LocationServiceState.On else LocationServiceState.HighAccuracyOff
        }

        sdkHealth.isBatterySaver = SdkUtils.isPowerSaveMode(sdkContext)
        // The device counts as using mobile data when it is connected over a network that the
        // system does not report as unmetered.
        sdkHealth.isMobileDataEnabled = SdkUtils.isNetworkConnected(sdkContext) && !SdkUtils.isUnmeteredNetwork(sdkContext)

        // True when Wi-Fi scanning is always available, which needs ACCESS_WIFI_STATE to query, or
        // when the helper reports Wi-Fi on with permissions granted.
        sdkHealth.isWifiScanning = (if (PermissionUtil.hasPermission(sdkContext, Manifest.permission.ACCESS_WIFI_STATE)) {
            (sdkContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isScanAlwaysAvailable
        } else {
            false
        }) || SdkUtils.isWifiOnAndPermissionsGiven(sdkContext)

        // A missing setting defaults to 0, so airplane mode is reported as off.
        sdkHealth.isAirplaneMode = Settings.Global.getInt(sdkContext.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

        val batteryManager = sdkContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage.
        sdkHealth.batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

        // appStandbyBucket requires Android 9, so on older versions bucketStatus keeps the default
        // that SdkHealth gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val usageStatsManager = sdkContext.getSystemService(Context.USAGE_STATS_SERVICE)
            sdkHealth.bucketStatus = (usageStatsManager as UsageStatsManager).appStandbyBucket
        }

        sdkHealth.isNetworkReachable = SdkUtils.isNetworkConnected(sdkContext)

        return sdkHealth
    }
}
