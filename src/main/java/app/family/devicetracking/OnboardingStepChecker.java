/*
 * Decides which onboarding screen a profile should see next, and records which steps have been
 * handled. getStartupActivity loads the profile and hands it to StepSelectorFunction, which runs
 * ResolveStepCallable or VpnOnboardingStepCallable against this object. Those callables query its
 * tests and turn a resource index into an activity class through resolveActivityClass. The
 * shouldShow methods combine device state (permissions, SDK level, admin status, installed VPN),
 * some of them with stored keys. Each mark method writes one such key through w2.a.d.f, so that
 * later checks on the same key change outcome.
 */
package app.family.devicetracking;

import android.os.Build;

import app.core.BatteryOptimizationHelper;
import app.core.DeviceAdminHandler;
import app.core.LocationPermissionHelper;
import app.core.PermissionChecker;
import app.di.provider.VpnWhitelistManager;
import app.family.devices.AppSettings;
import app.family.devices.ProfileRepository;

import com.dallenia.safepath.family.core.data.model.LocationPermission;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.drive.DriveManager;

import java.util.concurrent.TimeUnit;

public class OnboardingStepChecker implements OnboardingRouter {

    public final s2.b.k.f activity;
    public final ProfileRepository profileProvider;
    public final PermissionChecker permissionChecker;
    public final VpnWhitelistManager profileRules;
    public final BatteryOptimizationHelper batteryChecker;
    public final DriveManager driveManager;
    public final LocationPermissionHelper locationChecker;
    public final AppSettings preferences;

    public OnboardingStepChecker(s2.b.k.f activity,
                                 ProfileRepository profileProvider,
                                 PermissionChecker permissionChecker,
                                 VpnWhitelistManager profileRules,
                                 BatteryOptimizationHelper batteryChecker,
                                 DriveManager driveManager,
                                 LocationPermissionHelper locationChecker,
                                 AppSettings settings) {
        this.activity = activity;
        this.profileProvider = profileProvider;
        this.permissionChecker = permissionChecker;
        this.profileRules = profileRules;
        this.batteryChecker = batteryChecker;
        this.driveManager = driveManager;
        this.locationChecker = locationChecker;
        this.preferences = settings;
    }

    /**
     * @return the next onboarding step for the current profile, empty if there is none
     */
    @Override
    public io.reactivex.Maybe<Class<? extends s2.b.k.f>> getStartupActivity() {
        // The Maybe completes without a value when the chosen callable returns null or the profile
        // type has no step sequence; errors from the async profile load pass through.
        return profileProvider.getAsync()
                .flatMapMaybe(new StepSelectorFunction(this));
    }

    // true when the check was not done within the last 7 days
    public final boolean isCheckDue(String key) {
        // The callables pass the same key strings that the mark methods write, for example
        // ONCE_CHECK_OVERLAY_PERMISSION, so a step that has been marked stays hidden until the
        // window elapses.
        return !w2.a.d.d(TimeUnit.DAYS, 7, key);
    }

    @Override
    public boolean shouldShowActivityRecognitionPermission() {
        // Requires drive to be allowed and location permission to be Always; the step is shown
        // only while activity recognition is still missing.
        return driveManager.isDriveAllowed()
                && !permissionChecker.hasActivityRecognitionPermission()
                && permissionChecker.getLocationPermission() == LocationPermission.Always;
    }

    @Override
    public boolean shouldShowOverlayPermission() {
        // Also requires activity recognition to be granted already, so the overlay step can only
        // follow the activity recognition step.
        return driveManager.isDriveAllowed()
                && !permissionChecker.canDrawOverlays()
                && permissionChecker.getLocationPermission() == LocationPermission.Always
                && permissionChecker.hasActivityRecognitionPermission();
    }

    @Override
    public boolean shouldShowAutoResetPermission() {
        // Only on Android 11 (API 30) and above. It also requires that device admin is not active,
        // that the app is not exempt from permission auto-revoke, and that w2.a.d.d returns false
        // for the auto-reset key over a window of preferences.getSessionLimit() seconds.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !DeviceAdminHandler.isAdminActive2(activity)
                && !w2.a.d.d(TimeUnit.SECONDS, preferences.getSessionLimit(), "ONCE_CHECK_AUTO_RESET_PERMISSION")
                && !activity.getPackageManager().isAutoRevokeWhitelisted();
    }

    @Override
    public boolean shouldShowLocationPermission() {
        return locationChecker.shouldShowLocationDisclosure();
    }

    @Override
    public boolean shouldShowAccessibilitySetup() {
        // No stored key is read here; the result depends only on b.l.e.x.h.J0 for the activity.
        return !b.l.e.x.h.J0(activity);
    }

    @Override
    public boolean shouldShowBatteryOptimizationSetup() {
        // The stored key is tested first, so isBatteryOptimizationNeeded is not called at all once
        // the step has been marked.
        return !w2.a.d.c("ONCE_CHECK_BATTERY_OPTIMIZATION_SETUP")
                && batteryChecker.isBatteryOptimizationNeeded();
    }

    @Override
    public boolean shouldShowChildEducation() {
        // The marked key short-circuits before the profile is fetched synchronously.
        if (w2.a.d.c("ONCE_CHECK_CHILD_EDUCATIONAL_VIEW"))
            return false;

        Profile profile = profileProvider.get();
        // A missing profile suppresses the step; only the Child and Home types see it.
        return profile != null && (profile.getType() == ProfileType.Child ||
                profile.getType() == ProfileType.Home);
    }

    @Override
    public boolean shouldShowVpnSetup() {
        // Shown until marked, whenever the VPN is not installed or device admin is inactive. For
        // example, with the VPN installed but admin inactive, the step is still shown.
        return !w2.a.d.c("ONCE_CHECK_VPN_SETUP") && (!profileRules.isVpnInstalled() || !DeviceAdminHandler.isAdminActive2(activity));
    }

    public final Class<? extends s2.b.k.f> resolveActivityClass(int index) {
        Class<?> c = b.l.e.x.h.a0(activity, index);
        // asSubclass throws ClassCastException when the resolved class does not extend s2.b.k.f,
        // so every index passed here must map to such an activity.
        return c.asSubclass(s2.b.k.f.class);
    }

    @Override
    public void markActivityRecognitionPermissionChecked() {
        // Each mark method writes a fixed key string; the callables and checks read the same
        // strings, so the keys must match exactly on both sides.
        w2.a.d.f("ONCE_CHECK_ACTIVITY_RECOGNITION_PERMISSION");
    }

    @Override
    public void markVpnSetupChecked() {
        w2.a.d.f("ONCE_CHECK_VPN_SETUP");
    }

    @Override
    public void markChildEducationChecked() {
        w2.a.d.f("ONCE_CHECK_CHILD_EDUCATIONAL_VIEW");
    }

    @Override
    public void markBatteryOptimizationChecked() {
        w2.a.d.f("ONCE_CHECK_BATTERY_OPTIMIZATION_SETUP");
    }

    @Override
    public void markOverlayPermissionChecked() {
        w2.a.d.f("ONCE_CHECK_OVERLAY_PERMISSION");
    }

    @Override
    public void markAutoResetPermissionChecked() {
        w2.a.d.f("ONCE_CHECK_AUTO_RESET_PERMISSION");
    }

    @Override
    public void markPrivacyStatementChecked() {
        // Setting this key ends the privacy statement step, which both callables check first.
        w2.a.d.f("ONCE_CHECK_PRIVACY_STATEMENT");
    }

    @Override
    public void markAccessibilitySetupChecked() {
        w2.a.d.f("ONCE_CHECK_ACCESSIBILITY_SETUP");
    }
}
