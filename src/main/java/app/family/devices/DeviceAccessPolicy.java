/*
 * Declares the plan and billing checks a caller makes before offering a device or profile feature.
 * Each check returns an RxJava Single, except observePricePlans, which returns a Maybe, and
 * hasProfileLimit, which returns a plain boolean. A check takes a DeviceType, a list of devices, a
 * list of profiles, or nothing. The default methods at the end hold no logic of their own: each
 * passes its argument unchanged to one abstract check. Several defaults share a target, so an
 * implementation's answer for that check reaches every alias that points at it.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.BillingChangeType;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlan;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

public interface DeviceAccessPolicy {
    /**
     * Target of allowsPairing, allowsDeviceType and isDeviceTypeSupported, so all three report
     * whatever this returns.
     */
    Single<Boolean> canAddDeviceType(DeviceType deviceType);

    Single<Boolean> canAssignDevices(List<Device> list);

    Single<Boolean> canBlockDevices(List<Device> list);

    /**
     * Shared by allowsContentFiltering and allowsCustomAccess.
     */
    Single<Boolean> canConfigureDeviceType(DeviceType deviceType);

    Single<Boolean> canCreateProfiles(List<Profile> list);

    Single<Boolean> canDeleteDevices(List<Device> list);

    Single<Boolean> canDeleteProfiles(List<Profile> list);

    Single<Boolean> canDisableDeviceType(DeviceType deviceType);

    Single<Boolean> canEditDeviceType(DeviceType deviceType);

    Single<Boolean> canEditProfiles(List<Profile> list);

    Single<Boolean> canEnableDeviceType(DeviceType deviceType);

    Single<Boolean> canGrantDevices(List<Device> list);

    Single<Boolean> canLockDevices(List<Device> list);

    Single<Boolean> canManageDeviceType(DeviceType deviceType);

    Single<Boolean> canMonitorDeviceType(DeviceType deviceType);

    Single<Boolean> canPauseAllDevices(List<Device> list);

    Single<Boolean> canPauseDevices(List<Device> list);

    Single<Boolean> canPurgeDeviceType(DeviceType deviceType);

    /**
     * Target of six aliases: allowsParentalControls and allowsPauseInternet with a DeviceType,
     * isParentalControlsAvailable, allowsProfile, allowsSchedules and allowsBlocking.
     */
    Single<Boolean> canReplaceDeviceType(DeviceType deviceType);

    Single<Boolean> canRemoveDeviceType(DeviceType deviceType);

    Single<Boolean> canRestartDevices(List<Device> list);

    Single<Boolean> canScheduleDevices(List<Device> list);

    Single<Boolean> canSetDeviceType(DeviceType deviceType);

    Single<Boolean> canShowDeviceType(DeviceType deviceType);

    Single<Boolean> canSwitchProfiles(List<Profile> list);

    Single<Boolean> canSyncDevices(List<Device> list);

    Single<Boolean> canTrackDeviceType(DeviceType deviceType);

    Single<Boolean> canUnblockDevices(List<Device> list);

    Single<Boolean> canUnlockDevices(List<Device> list);

    Single<Boolean> canUpdateDeviceType(DeviceType deviceType);

    Single<Boolean> canUseDeviceType(DeviceType deviceType);

    Single<Boolean> canViewDeviceType(DeviceType deviceType);

    /**
     * As a Maybe it may complete with no list at all, which a caller has to handle apart from an
     * empty list.
     */
    Maybe<List<PricePlan>> observePricePlans();

    /**
     * Still reached through allowsLocation, so removing it breaks that alias too.
     */
    @Deprecated
    Single<Boolean> isLegacyAllowed(DeviceType deviceType);

    /**
     * Still reached through isLocationEnabled.
     */
    @Deprecated
    Single<Boolean> isLegacyDeviceType(DeviceType deviceType);

    Single<Boolean> isUpgradeAvailable();

    Single<Boolean> hasPlan();

    Single<PricePlan> getPricePlan();

    Single<Boolean> isPlanActive();

    Single<Boolean> isBillingActive();

    /**
     * Target of isParentalControlsPlan and isParentalControlEnabled.
     */
    Single<Boolean> isDeviceTypeEnabled(DeviceType deviceType);

    Single<BillingChangeType> getBillingChangeType(PricePlan pricePlan);

    /**
     * The one synchronous member: it answers on the calling thread rather than through a Single.
     */
    boolean hasProfileLimit(List<Profile> list);

    // Names the callers use for the plan checks above. Each hands on to the member whose plan
    // entry flags it reads: "allows"/"Allowed" take the allowed-and-enabled check, "Plan",
    // "Eligible", "Restricted" and "Enabled" take the check of the enabled flag alone.

    default Single<Boolean> allowsLocation(DeviceType deviceType) {
        return isLegacyAllowed(deviceType);
    }

    default Single<Boolean> isLocationEnabled(DeviceType deviceType) {
        return isLegacyDeviceType(deviceType);
    }

    default Single<Boolean> allowsPairing(DeviceType deviceType) {
        return canAddDeviceType(deviceType);
    }

    default Single<Boolean> allowsDeviceType(DeviceType deviceType) {
        return canAddDeviceType(deviceType);
    }

    default Single<Boolean> isDeviceTypeSupported(DeviceType deviceType) {
        return canAddDeviceType(deviceType);
    }

    default Single<Boolean> allowsParentalControls(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default Single<Boolean> isParentalControlsAvailable(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default Single<Boolean> allowsProfile(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default Single<Boolean> allowsPauseInternet(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default Single<Boolean> isParentalControlsPlan(DeviceType deviceType) {
        return isDeviceTypeEnabled(deviceType);
    }

    default Single<Boolean> isParentalControlEnabled(DeviceType deviceType) {
        return isDeviceTypeEnabled(deviceType);
    }

    /**
     * The no-argument overloads of allowsParentalControls and allowsPauseInternet, and also
     * isPauseInternetAllowed, go to isUpgradeAvailable. Their DeviceType overloads go to
     * canReplaceDeviceType instead.
     */
    default Single<Boolean> allowsParentalControls() {
        return isUpgradeAvailable();
    }

    default Single<Boolean> allowsPauseInternet() {
        return isUpgradeAvailable();
    }

    default Single<Boolean> isPauseInternetAllowed() {
        return isUpgradeAvailable();
    }

    /**
     * Unlike its pause-internet neighbours, this one reads isPlanActive.
     */
    default Single<Boolean> isPauseInternetSupported() {
        return isPlanActive();
    }

    /**
     * Returns the answer of canGrantDevices as is, with no negation.
     */
    default Single<Boolean> isParentalControlRestricted(List<Device> devices) {
        return canGrantDevices(devices);
    }

    /**
     * Forwards the device list to canDeleteDevices; no PricePlan is read here.
     */
    default Single<Boolean> hasPremiumPlan(List<Device> devices) {
        return canDeleteDevices(devices);
    }

    default Single<Boolean> allowsContentFiltering(DeviceType deviceType) {
        return canConfigureDeviceType(deviceType);
    }

    default Single<Boolean> isPhoneEnabled(DeviceType deviceType) {
        return canEditDeviceType(deviceType);
    }

    /**
     * allowsGeofencing and allowsSafeZones share canManageDeviceType, while the no-argument
     * allowsGeofence below asks hasPlan.
     */
    default Single<Boolean> allowsGeofencing(DeviceType deviceType) {
        return canManageDeviceType(deviceType);
    }

    default Single<Boolean> allowsSafeZones(DeviceType deviceType) {
        return canManageDeviceType(deviceType);
    }

    default Single<Boolean> allowsGeofence() {
        return hasPlan();
    }

    /**
     * All three check-in aliases forward to canTrackDeviceType.
     */
    default Single<Boolean> allowsCheckIn(DeviceType deviceType) {
        return canTrackDeviceType(deviceType);
    }

    default Single<Boolean> isCheckInAllowed(DeviceType deviceType) {
        return canTrackDeviceType(deviceType);
    }

    default Single<Boolean> isCheckInSupported(DeviceType deviceType) {
        return canTrackDeviceType(deviceType);
    }

    /**
     * The drive aliases split: allowsDriveSafety and isDriveScoreSupported use canViewDeviceType,
     * and isDriveEnabled uses canShowDeviceType.
     */
    default Single<Boolean> allowsDriveSafety(DeviceType deviceType) {
        return canViewDeviceType(deviceType);
    }

    default Single<Boolean> isDriveScoreSupported(DeviceType deviceType) {
        return canViewDeviceType(deviceType);
    }

    default Single<Boolean> isDriveEnabled(DeviceType deviceType) {
        return canShowDeviceType(deviceType);
    }

    /**
     * allowsSingleLocation and isSingleDeviceAllowed use canDisableDeviceType;
     * isSingleLocationPlan uses canRemoveDeviceType.
     */
    default Single<Boolean> allowsSingleLocation(DeviceType deviceType) {
        return canDisableDeviceType(deviceType);
    }

    default Single<Boolean> isSingleDeviceAllowed(DeviceType deviceType) {
        return canDisableDeviceType(deviceType);
    }

    default Single<Boolean> isSingleLocationPlan(DeviceType deviceType) {
        return canRemoveDeviceType(deviceType);
    }

    /**
     * The list-taking single-device aliases reach different checks: canScheduleDevices here, and
     * canSyncDevices for isSingleDevicePlan.
     */
    default Single<Boolean> allowsSingleDeviceLocation(List<Device> devices) {
        return canScheduleDevices(devices);
    }

    default Single<Boolean> isSingleDevicePlan(List<Device> devices) {
        return canSyncDevices(devices);
    }

    /**
     * Breadcrumbs eligibility and enablement read two separate checks, canAssignDevices and
     * canBlockDevices.
     */
    default Single<Boolean> isBreadcrumbsEligible(List<Device> devices) {
        return canAssignDevices(devices);
    }

    default Single<Boolean> isBreadcrumbsEnabled(List<Device> devices) {
        return canBlockDevices(devices);
    }

    default Single<Boolean> allowsPrimaryDeviceType(DeviceType deviceType) {
        return canUseDeviceType(deviceType);
    }

    /**
     * Companion device types and periodic location share canPurgeDeviceType.
     */
    default Single<Boolean> allowsCompanionDeviceType(DeviceType deviceType) {
        return canPurgeDeviceType(deviceType);
    }

    default Single<Boolean> allowsPeriodicLocation(DeviceType deviceType) {
        return canPurgeDeviceType(deviceType);
    }

    default Single<Boolean> allowsCustomAccess(DeviceType deviceType) {
        return canConfigureDeviceType(deviceType);
    }

    default Single<Boolean> allowsSchedules(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default Single<Boolean> allowsBlocking(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    /**
     * Premium and companion location over a device list map to canUnlockDevices and
     * canRestartDevices respectively.
     */
    default Single<Boolean> allowsPremiumLocation(List<Device> devices) {
        return canUnlockDevices(devices);
    }

    default Single<Boolean> allowsCompanionLocation(List<Device> devices) {
        return canRestartDevices(devices);
    }
}
