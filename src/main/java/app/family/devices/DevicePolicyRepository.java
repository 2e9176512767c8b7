/*
 * Answers plan-based permission questions for devices and profiles by reading the account's
 * current price plan. Most per-type checks turn the plan into a stream of PricePlanDeviceType
 * entries. They reduce that stream to a Boolean with a combiner object that starts from false, and
 * any error also yields false. The list-based checks block on a per-type check for each device and
 * return true at the first match. The profile checks block on the plan and compare profile counts
 * against the plan's per-type maximum.
 */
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

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public class DevicePolicyRepository implements DeviceAccessPolicy {

    /**
     * Source of Account objects. Every plan lookup goes through it, passing null as the key.
     */
    public CrudRepository<Object, Account> accountSource;
    /**
     * Used only by observePricePlans to fetch the available plans.
     */
    public PricePlanApi planRepository;

    public DevicePolicyRepository(CrudRepository<Object, Account> accountSource, PricePlanApi planRepository) {
        this.accountSource = accountSource;
        this.planRepository = planRepository;
    }

    @Override
    public Single<Boolean> canAddDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // The stream is reduced with a seed of false, so a plan with no device-type entries gives
        // false. onErrorReturnItem means a failed account or plan lookup also gives false instead
        // of an error.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new DeviceTypeLimitCombiner(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canEditDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // Same reduce pattern as canAddDeviceType, with a PhoneSecurityFilter combiner.
        // canPauseDevices relies on this result for each device.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new PhoneSecurityFilter(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canRemoveDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // canSyncDevices reuses this check for each device in its list.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new SingleLocationFilter(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canDeleteDevices(List<Device> devices) {
        // Each check blocks the calling thread until the plan has loaded, and the loop stops at
        // the first device whose type passes canReplaceDeviceType. An empty list gives false. For
        // example, with devices of types A and B where only B passes, A is checked and then B, and
        // the result is true.
        for (Device device : devices) {
            if (canReplaceDeviceType(device.getType()).blockingGet()) {
                return Single.just(true);
            }
        }
        return Single.just(false);
    }

    @Override
    public Single<Boolean> canManageDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // Like the other per-type checks, this reduces the plan's device types from false with a
        // GeofencePredicate built for this type.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new GeofencePredicate(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> isDeviceTypeEnabled(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new PricePlanDevicePredicate(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> hasPlan() {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // This check takes no device type, so it uses the shared GeofenceCombiner instance rather
        // than building a combiner per call.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, GeofenceCombiner.INSTANCE)
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> isLegacyDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new LocationServicesCombiner(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canAssignDevices(List<Device> devices) {
        // The running result is passed back as the seed of the next reduce. Because a true result
        // returns at once, the seed is false whenever another device is checked.
        boolean condition = false;
        for (Device device : devices) {
            Objects.requireNonNull(condition, "seed is null");
            // Each iteration fetches the plan again and blocks until the reduce finishes. A
            // failure for one device counts as false and does not stop the loop.
            condition = (Boolean) new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), condition,
                    new BreadcrumbsFilter(this, device.getType()))
                    .onErrorReturnItem(condition)
                    .blockingGet();

            if (condition) {
                return Single.just(true);
            }
        }
        return Single.just(condition);
    }

    @Override
    public Single<Boolean> canUpdateDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // Uses CheckInEnabledReducer, which compares each plan entry against resolveDeviceType of
        // the given type and its check-in flag.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new CheckInEnabledReducer(this, deviceType))
                .onErrorReturnItem(seed);
    }

    /**
     * Check the current price plan.
     *
     * @return The current PricePlan of the account.
     */
    @Override
    public Single<PricePlan> getPricePlan() {
        // The account source may emit more than one Account. lastOrError keeps the last one, and
        // if none is emitted the Single fails with NoSuchElementException. The per-type checks
        // turn that failure into false.
        return accountSource.get(null)
                .map(Account::getPricePlanCurrent)
                .lastOrError();
    }

    @Override
    public Single<Boolean> canBlockDevices(List<Device> devices) {
        for (Device device : devices) {
            // Each device is checked with canSetDeviceType, and the loop stops at the first type
            // that passes.
            if (canSetDeviceType(device.getType()).blockingGet()) {
                return Single.just(true);
            }
        }
        return Single.just(false);
    }

    @Override
    public Single<Boolean> canUnblockDevices(List<Device> devices) {
        for (Device device : devices) {
            // Each device is checked with canShowDeviceType, and the loop stops at the first type
            // that passes.
            if (canShowDeviceType(device.getType()).blockingGet()) {
                return Single.just(true);
            }
        }
        return Single.just(false);
    }

    @Override
    public Single<Boolean> canDeleteProfiles(List<Profile> profiles) {
        // Child profile room decides this result.
        return hasProfileRoom(ProfileType.Child, profiles);
    }

    @Override
    public Single<Boolean> canEditProfiles(List<Profile> profiles) {
        // Admin profile room decides this result. hasProfileLimit calls this first.
        return hasProfileRoom(ProfileType.Admin, profiles);
    }

    @Override
    public Single<Boolean> canViewDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // Reduces from false with a DriveEligibilityFilter. canLockDevices blocks on this result
        // for each device.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new DriveEligibilityFilter(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canPauseDevices(List<Device> devices) {
        for (Device device : devices) {
            // Each device is checked with canEditDeviceType, and the loop stops at the first type
            // that passes.
            if (canEditDeviceType(device.getType()).blockingGet()) {
                return Single.just(true);
            }
        }
        return Single.just(false);
    }

    /**
     * Check if there is room to add another profile of the given type.
     *
     * @param type  The ProfileType to check.
     * @param profiles The List&lt;Profile&gt; of profiles in question.
     * @return true iff the number of profiles of that type is less than the maximum allowed.
     */
    public Single<Boolean> hasProfileRoom(ProfileType type, List<Profile> profiles) {
        // This blocks, and unlike the reduce-based checks there is no error fallback here, so a
        // failed plan lookup throws from this call. A plan with no profile limits gives false for
        // every type.
        List<PricePlanProfileType> profileLimit = getPricePlan().blockingGet().getProfiles();
        if (profileLimit == null || profileLimit.isEmpty()) {
            return Single.just(false);
        }
        // If the plan does not list the requested type, max stays 0. Then count < 0 can never
        // hold, so the result is false.
        int max = 0;
        List<PricePlanProfileType> profileTypes = getPricePlan().blockingGet().getProfiles();
        if (profileTypes != null){
            for (PricePlanProfileType planProfileType : profileTypes) {
                // The first plan entry for the type sets the maximum, and any later entries for
                // the same type are ignored.
                if (planProfileType.getType() == type) {
                    max = planProfileType.getMaximum();
                    break;
                }
            }
        }

        int count = 0;
        for (Profile profile : profiles) {
            if (profile.getType() == type) {
                count++;
            }
        }
        // For example, a plan with Child maximum 3 and a list holding 2 Child profiles gives true,
        // while 3 Child profiles gives false.
        return Single.just(count < max);
    }

    public final Flowable<PricePlanDeviceType> getPlanDeviceTypes() {
        // Shared source for every reduce-based check. Each call starts a new plan lookup, so each
        // check reads the account again.
        return getPricePlan()
                .flatMapPublisher(PricePlanTypesFunction.INSTANCE);
    }

    public final DeviceType resolveDeviceType(DeviceType deviceType) {
        // ProfileDevice is checked against the plan's Router entry, and every other type is used
        // as it is.
        if (deviceType == DeviceType.ProfileDevice) {
            return DeviceType.Router;
        }
        return deviceType;
    }

    @Override
    public Single<Boolean> canCreateProfiles(List<Profile> profiles) {
        // Thing profile room decides this result.
        return hasProfileRoom(ProfileType.Thing, profiles);
    }

    @Override
    public Single<Boolean> canReplaceDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // canDeleteDevices blocks on this check for each device in its list.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new ParentalControlsFilter(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canRestartDevices(List<Device> devices) {
        for (Device device : devices) {
            // Each device is checked with canPurgeDeviceType, and the loop stops at the first type
            // that passes.
            if (canPurgeDeviceType(device.getType()).blockingGet()) {
                return Single.just(true);
            }
        }
        return Single.just(false);
    }

    @Override
    public Single<Boolean> canPurgeDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new PeriodicLocationFilter(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public boolean hasProfileLimit(List<Profile> profiles) {
        // The checks short-circuit in the order Admin, Thing, Viewer, Child. The result is true as
        // soon as any of these types has room, and each check blocks on its own plan lookup.
        return canEditProfiles(profiles).blockingGet()
                || hasProfileRoom(ProfileType.Thing, profiles).blockingGet()
                || canSwitchProfiles(profiles).blockingGet()
                || hasProfileRoom(ProfileType.Child, profiles).blockingGet();
    }

    @Override
    public Single<Boolean> isBillingActive() {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // Type-independent check that reduces from false with the shared GeofenceEnabledCombiner
        // instance.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, GeofenceEnabledCombiner.INSTANCE)
                .onErrorReturnItem(seed);
    }

    @Override
    public Maybe<List<PricePlan>> observePricePlans() {
        // Errors from the plan API are not turned into false here. RepositoryErrorWrapper decides
        // what the Maybe signals on failure.
        return planRepository.get()
                .flatMapMaybe(new RepositoryListMapper(this))
                .onErrorResumeNext(RepositoryErrorWrapper.INSTANCE);
    }


    @Override
    public Single<Boolean> canSyncDevices(List<Device> devices) {
        for (Device device : devices) {
            // Each device is checked with canRemoveDeviceType, and the loop stops at the first
            // type that passes.
            if (canRemoveDeviceType(device.getType()).blockingGet()) {
                return Single.just(true);
            }
        }

        return Single.just(false);
    }


    @Override
    public Single<Boolean> canShowDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // canUnblockDevices blocks on this check for each device in its list.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new DriveEnabledFilter(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> isLegacyAllowed(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // Reduces from false with a LocationServicesPredicate built for the given type.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new LocationServicesPredicate(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canLockDevices(List<Device> devices) {
        for (Device device : devices) {
            // Each device is checked with canViewDeviceType, and the loop stops at the first type
            // that passes.
            if (canViewDeviceType(device.getType()).blockingGet()) {
                return Single.just(true);
            }
        }
        return Single.just(false);
    }

    @Override
    public Single<Boolean> canUnlockDevices(List<Device> devices) {
        for (Device device : devices) {
            // Each device is checked with canUseDeviceType, and the loop stops at the first type
            // that passes.
            if (canUseDeviceType(device.getType()).blockingGet()) {
                return Single.just(true);
            }
        }
        return Single.just(false);
    }

    @Override
    public Single<Boolean> canSwitchProfiles(List<Profile> profiles) {
        // Viewer profile room decides this result.
        return hasProfileRoom(ProfileType.Viewer, profiles);
    }

    @Override
    public Single<Boolean> isPlanActive() {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // Type-independent check that uses the shared ParentalControlsPredicate instance as its
        // combiner.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, ParentalControlsPredicate.INSTANCE)
                .onErrorReturnItem(seed);
    }

    /**
     * Get the billing change type in comparison to the current plan for a given new plan.
     */
    @Override
    public Single<BillingChangeType> getBillingChangeType(PricePlan newPlan) {
        // The current plan is handed with the new plan to BillingChangeTypeResolver. A failed plan
        // lookup reaches the caller as an error, not as a default value.
        return getPricePlan().flatMap(new BillingChangeTypeResolver(this, newPlan));
    }

    @Override
    public Single<Boolean> canGrantDevices(List<Device> devices) {
        for (Device device : devices) {
            // Each device is checked with isDeviceTypeEnabled, and the loop stops at the first
            // type that passes.
            if (isDeviceTypeEnabled(device.getType()).blockingGet()) {
                return Single.just(true);
            }
        }
        return Single.just(false);
    }

    @Override
    public Single<Boolean> canScheduleDevices(List<Device> devices) {
        for (Device device : devices) {
            // Each device is checked with canDisableDeviceType, and the loop stops at the first
            // type that passes.
            if (canDisableDeviceType(device.getType()).blockingGet()) {
                return Single.just(true);
            }
        }
        return Single.just(false);
    }

    @Override
    public Single<Boolean> canConfigureDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new PhoneSecurityPredicate(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canEnableDeviceType(DeviceType deviceType) {
        // Unlike the other per-type checks, this works on the last emitted Account itself rather
        // than on plan entries. An empty source or any mapper error gives false.
        return accountSource.get(null)
                .lastOrError()
                .map(new DeviceCountLimitMapper(this, deviceType))
                .onErrorReturnItem(false);
    }

    @Override
    public Single<Boolean> canPauseAllDevices(List<Device> devices) {
        boolean condition = false;
        for (Device device : devices) {
            Objects.requireNonNull(condition, "seed is null");
            // Same seed-passing loop as canAssignDevices, here with a GeofenceFilter for each
            // device's type.
            condition = (Boolean) new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), condition,
                    new GeofenceFilter(this, device.getType()))
                    .onErrorReturnItem(condition)
                    .blockingGet();

            if (condition) {
                return Single.just(true);
            }
        }
        return Single.just(condition);
    }

    @Override
    public Single<Boolean> canMonitorDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new ParentalControlsFullPredicate(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canSetDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // canBlockDevices blocks on this check for each device in its list.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new BreadcrumbsAccessCombiner(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canTrackDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new PlanCheckInCombiner(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canUseDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // canUnlockDevices blocks on this check for each device in its list.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new ContinuousLocationFilter(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> canDisableDeviceType(DeviceType deviceType) {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // canScheduleDevices blocks on this check for each device in its list.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, new DeviceTypeLimitPredicate(this, deviceType))
                .onErrorReturnItem(seed);
    }

    @Override
    public Single<Boolean> isUpgradeAvailable() {
        Boolean seed = false;
        Objects.requireNonNull(seed, "seed is null");
        // Type-independent check that uses the shared ParentalControlsCombiner instance, starting
        // from false like the rest.
        return new io.reactivex.internal.operators.flowable.FlowableReduceSeedSingle<>(getPlanDeviceTypes(), seed, ParentalControlsCombiner.INSTANCE)
                .onErrorReturnItem(seed);
    }
}
