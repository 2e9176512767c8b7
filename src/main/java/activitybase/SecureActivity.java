/*
 * Base activity for screens that need a signed-in user. On create it forces a logout when the
 * session manager reports no login. On each resume of a fully logged-in device it compares the
 * stored SmartPhoneData with the current block-calls and location permissions, writes any
 * difference into that data and reports it. Location changes go to the profile tracker, while a
 * change in block calls alone enqueues a data patch. On each start, when a PIN exists, it opens
 * the PIN screen after five or more minutes in the background and then clears the background
 * timestamp.
 */
package activitybase;

import android.content.Intent;
import android.os.Bundle;

import app.core.PinCodeManager;
import app.core.SessionManager;
import app.device.settings.DeviceSettings;
import app.family.devicetracking.OnboardingDependencies;
import app.helpers.Helpers;
import app.resources.BaseApplication;
import com.dallenia.safepath.family.core.activity.settings.PinCodeActivity;
import com.dallenia.safepath.family.core.data.model.LocationPermission;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class SecureActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager sessionManager = SessionManager.INSTANCE;
        if (!sessionManager.isLoggedIn()) {
            sessionManager.forceLogout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String string = DeviceSettings.prefs.getString("X-phonenear-token", null);
        boolean loggedIn = true;
        // The device counts as logged in only with a stored token and a true login-completed flag;
        // a token without the flag skips the whole permission check.
        if (!(string != null) || !DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false)) {
            loggedIn = false;
        }
        if (loggedIn) {
            OnboardingDependencies dependencies = getActivityComponent().getOnboardingDependencies();
            SmartPhoneData data = dependencies.settings.get().getData(SmartPhoneData.class);
            boolean blockCallsGranted = dependencies.permissionChecker.isBlockCallsPermissionGranted();
            boolean blockCallsChanged = false;
            // Only a mismatch with the stored value counts as a change and is written back.
            if (data.isBlockCallsPermissionGranted() != blockCallsGranted) {
                data.setBlockCallsPermissionGranted(blockCallsGranted);
                blockCallsChanged = true;
            }
            LocationPermission permission = dependencies.permissionChecker.getLocationPermission();
            boolean locationChanged = false;
            if (data.getLocationPermission() != permission) {
                data.setLocationPermission(permission);
                locationChanged = true;
            }
            if (blockCallsChanged || locationChanged) {
                timber.log.Timber.d("Permissions have changed. Check location permission and send status accordingly", new Object[0]);
                // A location change is reported to the profile tracker for both foreground and
                // background state instead of patching; if block calls changed at the same time,
                // no separate patch is enqueued here.
                if (locationChanged) {
                    if (permission.isForegroundLocationGranted()) {
                        dependencies.profileTracker.handleLocationPermissionGranted();
                    } else {
                        dependencies.profileTracker.handleLocationPermissionDenied();
                    }
                    if (permission.isBackgroundLocationGranted()) {
                        dependencies.profileTracker.handleBackgroundPermissionGranted();
                    } else {
                        // When background location is not granted, the tracker receives the
                        // background state computed for the dependencies' activity and lifecycle.
                        dependencies.profileTracker.handleBackgroundPermission(dependencies.permissionChecker.getBackgroundLocationState(dependencies.activity, dependencies.lifecycle));
                    }
                } else {
                    // Only the block-calls flag changed, so the updated data goes out through a
                    // patch job.
                    PatchDataJobIntentService.enqueuePatch(dependencies.activity);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        PinCodeManager pinCodePrefs = BaseApplication.instance.appComponent.getPinCodePrefs();
        Objects.requireNonNull(pinCodePrefs);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this, "baseActivity");
        if (pinCodePrefs.hasPinCode()) {
            long backgroundTimestamp = pinCodePrefs.getPrefs().getLong("PREFS_APPLICATION_BACKGROUND_TIME_STAMP", 0);
            // A stored 0, the default when nothing is stored, never locks; a stamp of 1,000,000
            // with the current time at 1,300,000 gives 300,000 ms, which meets five minutes and
            // opens the PIN screen.
            if (backgroundTimestamp != 0 && System.currentTimeMillis() - backgroundTimestamp >= TimeUnit.MINUTES.toMillis(5)) {
                Intent intent = new Intent(this, PinCodeActivity.class);
                intent.putExtra("EXTRA_INPUT_STATE", true);
                startActivity(intent);
            }
            // Removed whenever a PIN exists, whether or not the lock opened, so the same
            // background period is not checked again on the next start.
            Helpers.removePreference(pinCodePrefs.getPrefs(), "PREFS_APPLICATION_BACKGROUND_TIME_STAMP");
        }
    }
}
