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
}
