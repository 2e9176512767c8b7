package shared.common.android.device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Location permission and location-service checks of a child's device, for the onboarding step
 * that asks for them. The permission request answers to onRequestPermissionsResult under
 * REQUEST_LOCATION_PERMISSIONS (55); the location settings screen answers to onActivityResult
 * under REQUEST_LOCATION_SETTINGS (70).
 */
public final class LocationUtils {

    public static final int REQUEST_LOCATION_PERMISSIONS = 55;
    public static final int REQUEST_LOCATION_SETTINGS = 70;

    /** Location settings as they are reported to analytics. */
    public static final String SETTING_ALWAYS = "always";
    public static final String SETTING_WHILE_IN_USE = "while_in_use";
    public static final String SETTING_DENIED = "denied";
    public static final String SETTING_SERVICES_OFF = "location_off";

    /** Told whether the location permissions ended up granted. */
    public interface PermissionsResultListener {
        void onResult(boolean success);
    }

    private LocationUtils() {
    }

    /** True when the app may read the location in the background (fine location, and from API 29 background location). */
    public static boolean hasLocationPermissions(Context context) {
        if (!granted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** True when the location services of the phone are switched on. */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Everything the location feature needs: the permissions and the location services. */
    public static boolean checkLocationCriteria(Context context) {
        return hasLocationPermissions(context) && isLocationServiceEnabled(context);
    }

    /**
     * Asks for what is missing: the location permissions first (answered in
     * onRequestPermissionsResult), else the location settings screen (answered in
     * onActivityResult).
     */
    public static void startPermissionFlow(Activity activity) {
        if (!hasLocationPermissions(activity)) {
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION}
                    : new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION};
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_LOCATION_PERMISSIONS);
        } else {
            startLocationSettings(activity);
        }
    }

    /**
     * After the permissions were granted: where the location services are off, the location
     * settings screen opens (its result comes back to onActivityResult); else the listener is told
     * at once.
     */
    public static void handlePermissionsResult(Activity activity, PermissionsResultListener listener) {
        if (!isLocationServiceEnabled(activity)) {
            startLocationSettings(activity);
        } else {
            listener.onResult(hasLocationPermissions(activity));
        }
    }

    /** The location setting the user chose, as analytics names it. */
    public static String getLocationSetting(Context context) {
        if (!granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return SETTING_DENIED;
        }
        if (!isLocationServiceEnabled(context)) {
            return SETTING_SERVICES_OFF;
        }
        return hasLocationPermissions(context) ? SETTING_ALWAYS : SETTING_WHILE_IN_USE;
    }

    private static void startLocationSettings(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                REQUEST_LOCATION_SETTINGS);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
