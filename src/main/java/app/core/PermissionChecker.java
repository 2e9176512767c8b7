package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;


import com.dallenia.safepath.family.core.data.model.LocationPermission;

import java.util.Map;

/**
 * The app's runtime permissions: what is granted now, and the requests that the screens make
 * through RxPermissions (b.u.a.f), each answering with the user's choice.
 */
public class PermissionChecker {
    public final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String[] locationPermissions() {
        // Background location is its own permission from Android 10 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /**
     * Always when location may be read in the background too, WhenInUse when only in the
     * foreground, Denied otherwise.
     */
    public LocationPermission getLocationPermission() {
        boolean foreground = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!foreground) {
            return LocationPermission.Denied;
        }
        boolean background = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        return background ? LocationPermission.Always : LocationPermission.WhenInUse;
    }

    /**
     * Blocking calls needs the call-answering permission from Android 9 on (it ends calls through
     * the telecom service), and the phone-call permission before.
     */
    public boolean isBlockCallsPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return isGranted(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        return isGranted(Manifest.permission.CALL_PHONE);
    }

    /**
     * Whether a missing background location grant should be shown as the reminder notification:
     * true while location is not allowed all the time (the in-app request can then no longer
     * raise it on Android 11+, only the settings screen can).
     */
    public boolean getBackgroundLocationState(Activity activity, b.u.a.f rxPermissions) {
        return getLocationPermission() != LocationPermission.Always;
    }

    public boolean hasActivityRecognitionPermission() {
        // A runtime permission only from Q (API 29) on.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isGranted(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    public boolean hasContactsPermission() {
        return isGranted(Manifest.permission.READ_CONTACTS);
    }

    public boolean canDrawOverlays() {
        return Settings.canDrawOverlays(context);
    }

    public boolean hasOverlayPermission() {
        return canDrawOverlays();
    }

    public boolean canReadPhoneNumber() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isGranted(Manifest.permission.READ_PHONE_NUMBERS) || isGranted(Manifest.permission.READ_PHONE_STATE);
        }
        return isGranted(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * False when a device policy has revoked location for the app, so asking would show nothing.
     */
    public boolean canRequestLocationPermission(Activity activity, b.u.a.f rxPermissions) {
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || !rxPermissions.isRevoked(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The location disclosure is due while location is not always allowed, the disclosure has not
     * been seen yet and the permission can still be asked for.
     */
    public boolean shouldShowLocationDisclosure(Activity activity, b.u.a.f rxPermissions) {
        return getLocationPermission() != LocationPermission.Always
                && !w2.a.d.c("ONCE_REMEMBER_LAST_SEEN_LOCATION_PERMISSION_VIEW")
                && canRequestLocationPermission(activity, rxPermissions);
    }

    /** True when every requested location permission was granted. */
    public io.reactivex.Single<Boolean> requestLocationPermission(b.u.a.f rxPermissions) {
        return rxPermissions.request(locationPermissions()).first(false);
    }

    /** The answer for each location permission, by name. */
    public io.reactivex.Single<Map<String, b.u.a.a>> requestLocationPermissions(b.u.a.f rxPermissions) {
        return rxPermissions.requestEach(locationPermissions()).toMap(permission -> permission.a);
    }

    public io.reactivex.Observable<Boolean> requestActivityRecognition(b.u.a.f rxPermissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return io.reactivex.Observable.just(true);
        }
        return rxPermissions.request(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    public io.reactivex.Observable<Boolean> verifyContactPermissions(b.u.a.f rxPermissions) {
        return rxPermissions.request(Manifest.permission.READ_CONTACTS);
    }

    /** Camera and picture storage, for taking an avatar photo. */
    public io.reactivex.Observable<Boolean> requestPermissions(b.u.a.f rxPermissions) {
        return rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public io.reactivex.Observable<Boolean> getRxPermissions(b.u.a.f rxPermissions) {
        return requestPermissions(rxPermissions);
    }

    public io.reactivex.Observable<Boolean> requestCameraPermission(Fragment fragment) {
        return requestPermissions(new b.u.a.f(fragment));
    }
}
