/*
 * Answers the OnboardingRouter questions of whether each setup or permission step still has to be
 * shown, and records a handled step by passing its ONCE_CHECK key to w2.a.d.f. The should* methods
 * combine device state from the injected helpers with a key looked up through w2.a.d. For example,
 * markVpnSetupChecked writes ONCE_CHECK_VPN_SETUP, the key shouldShowVpnSetup reads.
 * getStartupActivity ties it together: once the profile arrives, StartupRouteMapper selects a
 * route callable, which queries this checker in order and resolves classes through
 * getActivityClass.
 */
package app.permission.startup;

import android.os.Build;

import app.core.BatteryOptimizationHelper;
import app.core.DeviceAdminHandler;
import app.core.LocationPermissionHelper;
import app.core.PermissionChecker;
import app.di.provider.VpnWhitelistManager;
import app.family.devicetracking.OnboardingRouter;
import app.family.devices.AppSettings;
import app.family.devices.ProfileRepository;

import com.dallenia.safepath.family.core.data.model.LocationPermission;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.drive.DriveManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Maybe;

public class StartupChecker implements OnboardingRouter {
    public final s2.b.k.f activity;
    public final BatteryOptimizationHelper batteryHelper;
    /**
     * Used only for getSessionLimit, whose value is treated as a number of seconds in
     * shouldShowAutoResetPermission.
     */
    public final AppSettings clock;
    public final DriveManager driveManager;
    public final LocationPermissionHelper locationHelper;
    public final PermissionChecker permissionStore;
    public final ProfileRepository profileRepository;
    public final app.di.engine.ProfileRepository settingsStore;
    public final VpnWhitelistManager vpnHelper;

    public StartupChecker(s2.b.k.f activity, ProfileRepository profileRepository, PermissionChecker permissionChecker, VpnWhitelistManager vpnWhitelistManager, BatteryOptimizationHelper batteryOptimizationHelper, DriveManager driveManager, LocationPermissionHelper locationPermissionHelper, AppSettings appSettings, app.di.engine.ProfileRepository settingsStore) {
        this.activity = activity;
        this.profileRepository = profileRepository;
        this.permissionStore = permissionChecker;
        this.vpnHelper = vpnWhitelistManager;
        this.batteryHelper = batteryOptimizationHelper;
        this.driveManager = driveManager;
        this.locationHelper = locationPermissionHelper;
        this.clock = appSettings;
        this.settingsStore = settingsStore;
    }

    /**
     * Passes the activity and a resource id, for example R.string.LocationPermissionActivity, to
     * b.l.e.x.h.a0 and narrows the returned class with asSubclass. That call throws
     * ClassCastException if the class is not an s2.b.k.f.
     */
    public final Class<? extends s2.b.k.f> getActivityClass(int i) {
        return b.l.e.x.h.a0(this.activity, i).asSubclass(s2.b.k.f.class);
    }

    /**
     * True exactly when w2.a.d.d, given a span of 7 days and the key, returns false.
     */
    public final boolean isOnceCheckExpired(String str) {
        return !w2.a.d.d(TimeUnit.DAYS, 7L, str);
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public boolean shouldShowVpnSetup() {
        // Example: if w2.a.d.c does not yet report the key, an installed VPN with an inactive
        // device admin still gives true. Once the key is reported, the step is skipped whatever
        // the VPN and admin state.
        return !w2.a.d.c("ONCE_CHECK_VPN_SETUP") && (!this.vpnHelper.isVpnInstalled() || !DeviceAdminHandler.isAdminActive2(this.activity));
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public boolean shouldShowLocationPermission() {
        return this.locationHelper.shouldShowLocationDisclosure();
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public boolean shouldShowActivityRecognitionPermission() {
        // All three conditions must hold, checked left to right. Any location value other than
        // Always gives false, so this step waits until the location step has reached Always.
        return this.driveManager.isDriveAllowed() && !this.permissionStore.hasActivityRecognitionPermission() && this.permissionStore.getLocationPermission() == LocationPermission.Always;
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public boolean shouldShowChildEducation() {
        // Returns early once the key is reported, without reading the repository. A null profile
        // also yields false.
        if (w2.a.d.c("ONCE_CHECK_CHILD_EDUCATIONAL_VIEW")) {
            return false;
        }
        Profile profile = this.profileRepository.get();
        return profile != null && (profile.getType() == ProfileType.Child || profile.getType() == ProfileType.Home);
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public boolean shouldShowOverlayPermission() {
        // Requires activity recognition already granted, the opposite of
        // shouldShowActivityRecognitionPermission, so the two are never true together.
        return this.driveManager.isDriveAllowed() && !this.permissionStore.canDrawOverlays() && this.permissionStore.getLocationPermission() == LocationPermission.Always && this.permissionStore.hasActivityRecognitionPermission();
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public void markActivityRecognitionPermissionChecked() {
        w2.a.d.f("ONCE_CHECK_ACTIVITY_RECOGNITION_PERMISSION");
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public void markVpnSetupChecked() {
        w2.a.d.f("ONCE_CHECK_VPN_SETUP");
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public void markChildEducationChecked() {
        w2.a.d.f("ONCE_CHECK_CHILD_EDUCATIONAL_VIEW");
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public boolean shouldShowBatteryOptimizationSetup() {
        return !w2.a.d.c("ONCE_CHECK_BATTERY_OPTIMIZATION_SETUP") && this.batteryHelper.isBatteryOptimizationNeeded();
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public void markOverlayPermissionChecked() {
        w2.a.d.f("ONCE_CHECK_OVERLAY_PERMISSION");
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public void markPrivacyStatementChecked() {
        w2.a.d.f("ONCE_CHECK_PRIVACY_STATEMENT");
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public void markAutoResetPermissionChecked() {
        w2.a.d.f("ONCE_CHECK_AUTO_RESET_PERMISSION");
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public Maybe<Class<? extends s2.b.k.f>> getStartupActivity() {
        // Nothing is decided until getAsync emits the profile. The mapper may then produce an
        // empty Maybe, meaning no startup activity.
        return this.profileRepository.getAsync().flatMapMaybe(new StartupRouteMapper(this));
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public void markBatteryOptimizationChecked() {
        w2.a.d.f("ONCE_CHECK_BATTERY_OPTIMIZATION_SETUP");
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public void markAccessibilitySetupChecked() {
        w2.a.d.f("ONCE_CHECK_ACCESSIBILITY_SETUP");
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public boolean shouldShowAutoResetPermission() {
        // The SDK test comes first because PackageManager.isAutoRevokeWhitelisted exists only from
        // API 30, and && stops before reaching it on older versions. The third test passes the
        // session limit as seconds to w2.a.d.d with the auto-reset key.
        return Build.VERSION.SDK_INT >= 30 && !DeviceAdminHandler.isAdminActive2(this.activity) && !w2.a.d.d(TimeUnit.SECONDS, this.clock.getSessionLimit(), "ONCE_CHECK_AUTO_RESET_PERMISSION") && !this.activity.getPackageManager().isAutoRevokeWhitelisted();
    }

    @Override // app.family.devicetracking.OnboardingRouter
    public boolean shouldShowAccessibilitySetup() {
        // True whenever b.l.e.x.h.J0 returns false for the activity. No once-key is read here;
        // that gate sits in StartupActivityCallable.
        return !b.l.e.x.h.J0(this.activity);
    }
}
