package app.family.devices;

import api.PricePlanApi;
import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.BillingChangeType;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlan;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanProfileType;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import java.util.List;
import java.util.Objects;

import u2.d.h;
import u2.d.l;
import u2.d.w;

/**
 * Answers plan-based questions about device types and profiles from the account's current price
 * plan. Per-type checks combine the plan's device-type entries starting from a false seed.
 * Device-list checks return true as soon as one device's type passes, and false for an empty list.
 */
public class DevicePolicyRepository implements DeviceAccessPolicy {

    public CrudRepository<Object, Account> accountSource;
    public PricePlanApi planRepository;

    public DevicePolicyRepository(CrudRepository<Object, Account> accountSource, PricePlanApi planRepository) {
        this.accountSource = accountSource;
        this.planRepository = planRepository;
    }

    @Override
    public w<Boolean> canAddDeviceType(DeviceType deviceType) {
        // The seed is the starting value for DeviceTypeLimitCombiner, so a plan with no
        // device-type entries yields false.
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new DeviceTypeLimitCombiner(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canEditDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new PhoneSecurityFilter(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canRemoveDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new SingleLocationFilter(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canDeleteDevices(List<Device> devices) {
        // A list is deletable when any device's type passes canReplaceDeviceType, not a
        // delete-specific check; the loop stops at the first match.
        for (Device device : devices) {
            if (canReplaceDeviceType(device.getType()).e()) {
                return w.p(true);
            }
        }
        return w.p(false);
    }

    @Override
    public w<Boolean> canManageDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new GeofencePredicate(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> isDeviceTypeEnabled(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new PricePlanDevicePredicate(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> hasPlan() {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, GeofenceCombiner.INSTANCE)
                .v(seed);
    }

    @Override
    public w<Boolean> isLegacyDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new LocationServicesCombiner(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canAssignDevices(List<Device> devices) {
        // condition is always false when it is fed back as the seed, because the loop returns as
        // soon as it turns true. An empty list gives false.
        boolean condition = false;
        for (Device device : devices) {
            Objects.requireNonNull(condition, "seed is null");
            // Each device's type gets its own fold over the plan entries with BreadcrumbsFilter.
            condition = (Boolean) new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), condition,
                    new BreadcrumbsFilter(this, device.getType()))
                    .v(condition)
                    .e();

            if (condition) {
                return w.p(true);
            }
        }
        return w.p(condition);
    }

    @Override
    public w<Boolean> canUpdateDeviceType(DeviceType deviceType) {
        // True only when some plan entry matches the resolved device type and has check-in enabled
        // (see CheckInEnabledReducer).
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new CheckInEnabledReducer(this, deviceType))
                .v(seed);
    }

    /**
     * Check the current price plan.
     *
     * @return The current PricePlan of the account.
     */
    @Override
    public w<PricePlan> getPricePlan() {
        // The account is looked up with a null key, and the result is narrowed to its current
        // price plan.
        return accountSource.get(null)
                .x(Account::getPricePlanCurrent)
                .C();
    }

    @Override
    public w<Boolean> canBlockDevices(List<Device> devices) {
        // Blocking is allowed when any device's type passes canSetDeviceType.
        for (Device device : devices) {
            if (canSetDeviceType(device.getType()).e()) {
                return w.p(true);
            }
        }
        return w.p(false);
    }

    @Override
    public w<Boolean> canUnblockDevices(List<Device> devices) {
        // Unblocking is allowed when any device's type passes canShowDeviceType.
        for (Device device : devices) {
            if (canShowDeviceType(device.getType()).e()) {
                return w.p(true);
            }
        }
        return w.p(false);
    }

    @Override
    public w<Boolean> canDeleteProfiles(List<Profile> profiles) {
        // Deleting profiles depends on room for another Child profile.
        return hasProfileRoom(ProfileType.Child, profiles);
    }

    @Override
    public w<Boolean> canEditProfiles(List<Profile> profiles) {
        // Editing profiles depends on room for another Admin profile.
        return hasProfileRoom(ProfileType.Admin, profiles);
    }

    @Override
    public w<Boolean> canViewDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new DriveEligibilityFilter(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canPauseDevices(List<Device> devices) {
        // Pausing is allowed when any device's type passes canEditDeviceType.
        for (Device device : devices) {
            if (canEditDeviceType(device.getType()).e()) {
                return w.p(true);
            }
        }
        return w.p(false);
    }

    /**
     * Check if there is room to add another profile of the given type.
     *
     * @param type  The ProfileType to check.
     * @param profiles The List&lt;Profile&gt; of profiles in question.
     * @return true iff the number of profiles of that type is less than the maximum allowed.
     */
    public w<Boolean> hasProfileRoom(ProfileType type, List<Profile> profiles) {
        List<PricePlanProfileType> profileLimit = getPricePlan().e().getProfiles();
        // A plan with no profile limits allows no profiles of any type.
        if (profileLimit == null || profileLimit.isEmpty()) {
            return w.p(false);
        }
        // A type missing from the plan keeps max at 0, so count < 0 is false and no room is
        // reported.
        int max = 0;
        List<PricePlanProfileType> profileTypes = getPricePlan().e().getProfiles();
        if (profileTypes != null){
            for (PricePlanProfileType planProfileType : profileTypes) {
                if (planProfileType.getType() == type) {
                    max = planProfileType.getMaximum();
                    break;
                }
            }
        }

        int count = 0;
        // profiles must not be null. Example: max 3 with two profiles of the type gives 2 < 3,
        // true; three profiles give false.
        for (Profile profile : profiles) {
            if (profile.getType() == type) {
                count++;
            }
        }
        return w.p(count < max);
    }

    /**
     * Each call reads the price plan again, so every per-type check sees the current plan.
     */
    public final h<PricePlanDeviceType> getPlanDeviceTypes() {
        return getPricePlan()
                .o(PricePlanTypesFunction.INSTANCE);
    }

    /**
     * ProfileDevice is checked against the plan's Router entries; every other type is checked
     * against its own entries.
     */
    public final DeviceType resolveDeviceType(DeviceType deviceType) {
        if (deviceType == DeviceType.ProfileDevice) {
            return DeviceType.Router;
        }
        return deviceType;
    }

    @Override
    public w<Boolean> canCreateProfiles(List<Profile> profiles) {
        // Creating profiles depends on room for another Thing profile.
        return hasProfileRoom(ProfileType.Thing, profiles);
    }

    @Override
    public w<Boolean> canReplaceDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new ParentalControlsFilter(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canRestartDevices(List<Device> devices) {
        for (Device device : devices) {
            // Restarting is allowed when any device's type passes canPurgeDeviceType.
            if (canPurgeDeviceType(device.getType()).e()) {
                return w.p(true);
            }
        }
        return w.p(false);
    }

    @Override
    public w<Boolean> canPurgeDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new PeriodicLocationFilter(this, deviceType))
                .v(seed);
    }

    @Override
    public boolean hasProfileLimit(List<Profile> profiles) {
        // True if any of Admin, Thing, Viewer or Child has room. Evaluation short-circuits, so
        // later plan lookups are skipped once one is true.
        return canEditProfiles(profiles).e()
                || hasProfileRoom(ProfileType.Thing, profiles).e()
                || canSwitchProfiles(profiles).e()
                || hasProfileRoom(ProfileType.Child, profiles).e();
    }

    @Override
    public w<Boolean> isBillingActive() {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, GeofenceEnabledCombiner.INSTANCE)
                .v(seed);
    }

    @Override
    public l<List<PricePlan>> observePricePlans() {
        return planRepository.get()
                .n(new RepositoryListMapper(this))
                .q(RepositoryErrorWrapper.INSTANCE);
    }


    @Override
    public w<Boolean> canSyncDevices(List<Device> devices) {
        for (Device device : devices) {
            // Syncing is allowed when any device's type passes canRemoveDeviceType.
            if (canRemoveDeviceType(device.getType()).e()) {
                return w.p(true);
            }
        }

        return w.p(false);
    }


    @Override
    public w<Boolean> canShowDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new DriveEnabledFilter(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> isLegacyAllowed(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new LocationServicesPredicate(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canLockDevices(List<Device> devices) {
        for (Device device : devices) {
            // Locking is allowed when any device's type passes canViewDeviceType.
            if (canViewDeviceType(device.getType()).e()) {
                return w.p(true);
            }
        }
        return w.p(false);
    }

    @Override
    public w<Boolean> canUnlockDevices(List<Device> devices) {
        for (Device device : devices) {
            // Unlocking is allowed when any device's type passes canUseDeviceType.
            if (canUseDeviceType(device.getType()).e()) {
                return w.p(true);
            }
        }
        return w.p(false);
    }

    @Override
    public w<Boolean> canSwitchProfiles(List<Profile> profiles) {
        // Switching profiles depends on room for another Viewer profile.
        return hasProfileRoom(ProfileType.Viewer, profiles);
    }

    @Override
    public w<Boolean> isPlanActive() {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, ParentalControlsPredicate.INSTANCE)
                .v(seed);
    }

    /**
     * Get the billing change type in comparison to the current plan for a given new plan.
     */
    @Override
    public w<BillingChangeType> getBillingChangeType(PricePlan newPlan) {
        // The new plan is compared against the current plan by BillingChangeTypeResolver.
        return getPricePlan().l(new BillingChangeTypeResolver(this, newPlan));
    }

    @Override
    public w<Boolean> canGrantDevices(List<Device> devices) {
        for (Device device : devices) {
            // Granting is allowed when any device's type passes isDeviceTypeEnabled.
            if (isDeviceTypeEnabled(device.getType()).e()) {
                return w.p(true);
            }
        }
        return w.p(false);
    }

    @Override
    public w<Boolean> canScheduleDevices(List<Device> devices) {
        for (Device device : devices) {
            // Scheduling is allowed when any device's type passes canDisableDeviceType.
            if (canDisableDeviceType(device.getType()).e()) {
                return w.p(true);
            }
        }
        return w.p(false);
    }

    @Override
    public w<Boolean> canConfigureDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new PhoneSecurityPredicate(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canEnableDeviceType(DeviceType deviceType) {
        // Unlike the other per-type checks, this one reads the whole account and applies
        // DeviceCountLimitMapper instead of folding over the plan's device-type entries.
        return accountSource.get(null)
                .C()
                .q(new DeviceCountLimitMapper(this, deviceType))
                .v(false);
    }

    @Override
    public w<Boolean> canPauseAllDevices(List<Device> devices) {
        // Same pattern as canAssignDevices, using GeofenceFilter: the seed is always false and the
        // method returns on the first true.
        boolean condition = false;
        for (Device device : devices) {
            Objects.requireNonNull(condition, "seed is null");
            condition = (Boolean) new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), condition,
                    new GeofenceFilter(this, device.getType()))
                    .v(condition)
                    .e();

            if (condition) {
                return w.p(true);
            }
        }
        return w.p(condition);
    }

    @Override
    public w<Boolean> canMonitorDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new ParentalControlsFullPredicate(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canSetDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new BreadcrumbsAccessCombiner(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canTrackDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new PlanCheckInCombiner(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canUseDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new ContinuousLocationFilter(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> canDisableDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, new DeviceTypeLimitPredicate(this, deviceType))
                .v(seed);
    }

    @Override
    public w<Boolean> isUpgradeAvailable() {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new u2.d.f0.e.b.m0<>(getPlanDeviceTypes(), seed, ParentalControlsCombiner.INSTANCE)
                .v(seed);
    }
}
