/*
 * Checks, through the Play services location settings client, whether device location settings
 * meet a single high-accuracy request, and reports the outcome through onComplete(). run() starts
 * the check only when foreground location is granted; the result arrives later on the success or
 * failure listener, which sets settingsSatisfied on this prompt before completing it. No dialog of
 * its own is shown, since showDialog() is empty.
 */
package app.permission.prompts;

import android.app.Activity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dallenia.safepath.family.core.data.model.LocationPermission;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class LocationPermissionPrompt extends PermissionDialogFlow {
    /**
     * Starts true and is written by the listeners: true on success, false when the settings cannot
     * be changed; the failure listener tries a resolution only while it is true.
     */
    public boolean settingsSatisfied;
    public LocationPermission permission;

    public LocationPermissionPrompt(Activity activity, CompletionListener callback, LocationPermission permission) {
        super(activity, callback);
        this.permission = permission;
        this.settingsSatisfied = true;
    }

    @Override
    public boolean needsPrompt() {
        return permission.isForegroundLocationGranted();
    }

    @Override
    public boolean isAlreadyHandled() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void run() {
        // Without the foreground grant no check is started, so neither listener runs and this
        // method does not lead to onComplete().
        if (permission.isForegroundLocationGranted()) {
            checkLocationSettings();
        }
    }

    @Override
    public void showDialog() {

    }

    private void checkLocationSettings() {
        timber.log.Timber.i("checkLocationSettings");
        Activity activity = this.activity;
        b.l.a.b.e.k.a.g<b.l.a.b.h.h.v> locationApi = LocationServices.a;
        final b.l.a.b.i.n locationSettingClient = new b.l.a.b.i.n(activity);
        b.l.a.b.n.g<b.l.a.b.i.k> task = locationSettingClient.e(buildLocationSettingsRequest());
        LocationSettingsSuccessListener successListener = new LocationSettingsSuccessListener(this);
        Executor executor = b.l.a.b.n.i.a;
        task.f(executor, successListener);
        task.d(executor, new LocationSettingsFailureListener(this));
    }

    private b.l.a.b.i.j buildLocationSettingsRequest() {
        timber.log.Timber.i("buildLocationSettingsRequest");
        LocationRequest locationRequest = new LocationRequest();
        // high accuracy priority
        locationRequest.G0(100);
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);
        return new b.l.a.b.i.j(locationRequests, true, false, null);
    }
}
