package app.drive.callback;

import android.content.Context;

import app.core2.PermissionUtil;
import app.core2.SdkUtils;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.manager.SettingsManager;

/**
 * Keeps the stored location permission state in line with the system permission and runs the
 * settings check after every change check.
 */
public class PermissionChangeHandler {

    public SettingsManager tripManager;
    public SdkPreferences permissionState;
    public boolean permissionGranted;
    public PermissionChangeHandler(Context context, SdkPreferences permissionState, SettingsManager tripManager) {
        this.permissionGranted = SdkUtils.isWifiOnAndPermissionsGiven(context);
        this.permissionState = permissionState;
        this.tripManager = tripManager;
    }


    /**
     * Called when location permission is present but not yet recorded as granted.
     */
    public void ensureSdkRunning(Context context) {
        // Acts only when the system grants location permission but the stored state still says not
        // granted. The stored state is not updated here.
        if (PermissionUtil.hasLocationPermission(context) && ! permissionState.isLocationPermissionGranted()) {
            GallevoImpl2 sdk = GallevoImpl2.getInstance(context);
            if (sdk == null) {
                return;
            }
            sdk.restartAutoDetection();
            sdk.onStart();
        }
    }

    /**
     * Records a change of the location permission and runs the settings check.
     */
    public void onPermissionChanged(Context context) {
        boolean wifiOn = PermissionUtil.hasLocationPermission(context);

        // The store is written only when the stored value differs from the system permission, so
        // repeated calls with no change do no write.
        if (permissionState.isLocationPermissionGranted() != wifiOn) {
            // Update the stored location permission state
            synchronized (permissionState) {
                // The field and the persisted value are changed together under the lock on
                // permissionState.
                permissionState.locationPermissionGranted = wifiOn;
                permissionState.saveString(SdkPreferences.PreferenceKey.LOCATION_PERMISSION_STATE, String.valueOf(wifiOn));
            }
            if (permissionState.isLocationPermissionGranted()) {
                GallevoImpl2 sdk = GallevoImpl2.getInstance(context);
                if (sdk != null) {
                    sdk.restartAutoDetection();
                    // onStop (re)starts geofence monitoring now that location is allowed.
                    sdk.onStop();
                }
            }
        }
        // Runs on every call, whether or not the permission changed.
        tripManager.maybeExecuteCompleteSettingsCheck(context, null);
    }
}
