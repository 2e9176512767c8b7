package app.family.devices;

import com.dallenia.safepath.family.core.data.model.BillingChangeType;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlan;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;

import u2.d.l;
import u2.d.w;

/**
 * Permission checks against the plan and billing state. Device-type checks take a single type.
 * List checks answer for a whole selection of devices or profiles with one Boolean.
 */
public interface DeviceAccessPolicy {
    w<Boolean> canAddDeviceType(DeviceType deviceType);

    w<Boolean> canAssignDevices(List<Device> list);

    w<Boolean> canBlockDevices(List<Device> list);

    w<Boolean> canConfigureDeviceType(DeviceType deviceType);

    w<Boolean> canCreateProfiles(List<Profile> list);

    w<Boolean> canDeleteDevices(List<Device> list);

    w<Boolean> canDeleteProfiles(List<Profile> list);

    w<Boolean> canDisableDeviceType(DeviceType deviceType);

    w<Boolean> canEditDeviceType(DeviceType deviceType);

    w<Boolean> canEditProfiles(List<Profile> list);

    w<Boolean> canEnableDeviceType(DeviceType deviceType);

    w<Boolean> canGrantDevices(List<Device> list);

    w<Boolean> canLockDevices(List<Device> list);

    w<Boolean> canManageDeviceType(DeviceType deviceType);

    w<Boolean> canMonitorDeviceType(DeviceType deviceType);

    w<Boolean> canPauseAllDevices(List<Device> list);

    w<Boolean> canPauseDevices(List<Device> list);

    w<Boolean> canPurgeDeviceType(DeviceType deviceType);

    w<Boolean> canReplaceDeviceType(DeviceType deviceType);

    w<Boolean> canRemoveDeviceType(DeviceType deviceType);

    w<Boolean> canRestartDevices(List<Device> list);

    w<Boolean> canScheduleDevices(List<Device> list);

    w<Boolean> canSetDeviceType(DeviceType deviceType);

    w<Boolean> canShowDeviceType(DeviceType deviceType);

    w<Boolean> canSwitchProfiles(List<Profile> list);

    w<Boolean> canSyncDevices(List<Device> list);

    w<Boolean> canTrackDeviceType(DeviceType deviceType);

    w<Boolean> canUnblockDevices(List<Device> list);

    w<Boolean> canUnlockDevices(List<Device> list);

    w<Boolean> canUpdateDeviceType(DeviceType deviceType);

    w<Boolean> canUseDeviceType(DeviceType deviceType);

    w<Boolean> canViewDeviceType(DeviceType deviceType);

    /**
     * This is the only member that returns l instead of w.
     */
    l<List<PricePlan>> observePricePlans();

    /**
     * Deprecated but still declared, so every implementer must provide it and existing callers
     * still compile.
     */
    @Deprecated
    w<Boolean> isLegacyAllowed(DeviceType deviceType);

    @Deprecated
    w<Boolean> isLegacyDeviceType(DeviceType deviceType);

    w<Boolean> isUpgradeAvailable();

    w<Boolean> hasPlan();

    w<PricePlan> getPricePlan();

    w<Boolean> isPlanActive();

    w<Boolean> isBillingActive();

    w<Boolean> isDeviceTypeEnabled(DeviceType deviceType);

    /**
     * Unlike the other plan queries, this one takes the PricePlan to evaluate as an argument.
     */
    w<BillingChangeType> getBillingChangeType(PricePlan pricePlan);

    /**
     * Answers synchronously with a plain boolean, unlike every other check here.
     */
    boolean hasProfileLimit(List<Profile> list);

    // Names the callers use for the plan checks above. Each hands on to the member whose plan
    // entry flags it reads: "allows"/"Allowed" take the allowed-and-enabled check, "Plan",
    // "Eligible", "Restricted" and "Enabled" take the check of the enabled flag alone.

    default w<Boolean> allowsLocation(DeviceType deviceType) {
        return isLegacyAllowed(deviceType);
    }

    default w<Boolean> isLocationEnabled(DeviceType deviceType) {
        return isLegacyDeviceType(deviceType);
    }

    default w<Boolean> allowsPairing(DeviceType deviceType) {
        return canAddDeviceType(deviceType);
    }

    default w<Boolean> allowsDeviceType(DeviceType deviceType) {
        return canAddDeviceType(deviceType);
    }

    default w<Boolean> isDeviceTypeSupported(DeviceType deviceType) {
        return canAddDeviceType(deviceType);
    }

    default w<Boolean> allowsParentalControls(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default w<Boolean> isParentalControlsAvailable(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default w<Boolean> allowsProfile(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default w<Boolean> allowsPauseInternet(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default w<Boolean> isParentalControlsPlan(DeviceType deviceType) {
        return isDeviceTypeEnabled(deviceType);
    }

    default w<Boolean> isParentalControlEnabled(DeviceType deviceType) {
        return isDeviceTypeEnabled(deviceType);
    }

    default w<Boolean> allowsParentalControls() {
        return isUpgradeAvailable();
    }

    default w<Boolean> allowsPauseInternet() {
        return isUpgradeAvailable();
    }

    default w<Boolean> isPauseInternetAllowed() {
        return isUpgradeAvailable();
    }

    default w<Boolean> isPauseInternetSupported() {
        return isPlanActive();
    }

    default w<Boolean> isParentalControlRestricted(List<Device> devices) {
        return canGrantDevices(devices);
    }

    default w<Boolean> hasPremiumPlan(List<Device> devices) {
        return canDeleteDevices(devices);
    }

    default w<Boolean> allowsContentFiltering(DeviceType deviceType) {
        return canConfigureDeviceType(deviceType);
    }

    default w<Boolean> isPhoneEnabled(DeviceType deviceType) {
        return canEditDeviceType(deviceType);
    }

    default w<Boolean> allowsGeofencing(DeviceType deviceType) {
        return canManageDeviceType(deviceType);
    }

    default w<Boolean> allowsSafeZones(DeviceType deviceType) {
        return canManageDeviceType(deviceType);
    }

    default w<Boolean> allowsGeofence() {
        return hasPlan();
    }

    default w<Boolean> allowsCheckIn(DeviceType deviceType) {
        return canTrackDeviceType(deviceType);
    }

    default w<Boolean> isCheckInAllowed(DeviceType deviceType) {
        return canTrackDeviceType(deviceType);
    }

    default w<Boolean> isCheckInSupported(DeviceType deviceType) {
        return canTrackDeviceType(deviceType);
    }

    default w<Boolean> allowsDriveSafety(DeviceType deviceType) {
        return canViewDeviceType(deviceType);
    }

    default w<Boolean> isDriveScoreSupported(DeviceType deviceType) {
        return canViewDeviceType(deviceType);
    }

    default w<Boolean> isDriveEnabled(DeviceType deviceType) {
        return canShowDeviceType(deviceType);
    }

    default w<Boolean> allowsSingleLocation(DeviceType deviceType) {
        return canDisableDeviceType(deviceType);
    }

    default w<Boolean> isSingleDeviceAllowed(DeviceType deviceType) {
        return canDisableDeviceType(deviceType);
    }

    default w<Boolean> isSingleLocationPlan(DeviceType deviceType) {
        return canRemoveDeviceType(deviceType);
    }

    default w<Boolean> allowsSingleDeviceLocation(List<Device> devices) {
        return canScheduleDevices(devices);
    }

    default w<Boolean> isSingleDevicePlan(List<Device> devices) {
        return canSyncDevices(devices);
    }

    default w<Boolean> isBreadcrumbsEligible(List<Device> devices) {
        return canAssignDevices(devices);
    }

    default w<Boolean> isBreadcrumbsEnabled(List<Device> devices) {
        return canBlockDevices(devices);
    }

    default w<Boolean> allowsPrimaryDeviceType(DeviceType deviceType) {
        return canUseDeviceType(deviceType);
    }

    default w<Boolean> allowsCompanionDeviceType(DeviceType deviceType) {
        return canPurgeDeviceType(deviceType);
    }

    default w<Boolean> allowsPeriodicLocation(DeviceType deviceType) {
        return canPurgeDeviceType(deviceType);
    }

    default w<Boolean> allowsCustomAccess(DeviceType deviceType) {
        return canConfigureDeviceType(deviceType);
    }

    default w<Boolean> allowsSchedules(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default w<Boolean> allowsBlocking(DeviceType deviceType) {
        return canReplaceDeviceType(deviceType);
    }

    default w<Boolean> allowsPremiumLocation(List<Device> devices) {
        return canUnlockDevices(devices);
    }

    default w<Boolean> allowsCompanionLocation(List<Device> devices) {
        return canRestartDevices(devices);
    }
}
