/*
 * Builds the complete card list for a child's dashboard in one pass and wraps it in an
 * already-completed Single. apply reads the fragment's current device and returns an empty list
 * when there is none; otherwise it fetches the time-zone info once, derives the status text for
 * the info card, and appends each card that the price plan and client configuration allow. The
 * list is then sorted with DashboardItemComparator. Every service call is resolved with
 * blockingGet or blockingFirst, so apply blocks its calling thread. Besides the result, it writes
 * timeZoneInfo, rewardItems and internetUsageItems on the fragment and posts runnables to its
 * mainHandler.
 */
package app.dashboard.timelimit;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.dashboard.ChildTimeLimit;
import com.dallenia.safepath.family.core.data.model.dashboard.DriveScoreDashboardItem;
import com.dallenia.safepath.family.core.data.model.dashboard.FamilyMapDashboardItem;
import com.dallenia.safepath.family.core.data.model.dashboard.HistoryDashboardItem;
import com.dallenia.safepath.family.core.data.model.dashboard.InfoCardDashboardItem;
import com.dallenia.safepath.family.core.data.model.dashboard.InternetUsageDashboardItem;
import com.dallenia.safepath.family.core.data.model.dashboard.OffTimeDashboardItem;
import com.dallenia.safepath.family.core.data.model.dashboard.OffTimeStatus;
import com.dallenia.safepath.family.core.data.model.dashboard.RewardDashboardItem;
import com.dallenia.safepath.family.core.data.model.dashboard.TimeLimitDashboardItem;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import u2.d.i0.a;

public final class DashboardItemsBuilder implements io.reactivex.functions.Function {
    /**
     * This is the fragment whose view models, services, handler and fields apply both reads and
     * writes.
     */
    public final ChildDashboardFragment dashboard;
    /**
     * This is the profile whose dashboard is built, and it is passed to every profile-scoped
     * lookup below.
     */
    public final Profile profile;

    /**
     * Takes the integer that is copied into the info card and returns a Single holding the sorted
     * card list.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        boolean timeLimitReached;
        boolean internetPaused;
        boolean panicActive;
        int statusResId;
        ChildDashboardFragment childDashboardFragment = this.dashboard;
        Profile profile = this.profile;
        Integer integer = (Integer) obj;
        Device device = childDashboardFragment.profileViewModel.getDevice();
        ArrayList arrayList = new ArrayList();
        // With no device, the Single holds an empty list and no service is queried.
        if (device == null) {
            return new io.reactivex.internal.operators.single.SingleJust<>(arrayList);
        }
        List list = arrayList;
        // A failed time-zone lookup is replaced by the value from TimeZoneErrorFallback rather
        // than failing the build. The result is stored on the fragment, where PeriodicTimerUpdater
        // reads it later.
        io.reactivex.Single<ParentalControlTimeZoneInfo> timeZoneInfoSingle = childDashboardFragment.profileViewModel.parentalControlsService.getTimeZoneInfo().onErrorReturn(TimeZoneErrorFallback.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNull(timeZoneInfoSingle, "parentalControlsService.\u2026          )\n            }");
        childDashboardFragment.timeZoneInfo = timeZoneInfoSingle.blockingGet();
        // This is the current time in the child's time zone, and it drives the time-limit, rewards
        // and off-time lookups; the separate LocalDateTime.now() values passed below use the
        // system default zone instead.
        LocalDateTime zonedTime = ZonedDateTime.now(ZoneId.of(childDashboardFragment.timeZoneInfo.getTimezone())).toLocalDateTime();
        OffTimeDashboardViewModel offTimeDashboardViewModel = childDashboardFragment.profileViewModel;
        LocalDateTime offTimeNow = LocalDateTime.now();
        ParentalControlTimeZoneInfo parentalControlTimeZoneInfo = childDashboardFragment.timeZoneInfo;
        Objects.requireNonNull(offTimeDashboardViewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profile, "profile");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offTimeNow, "localDateTime");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zonedTime, "zonedDateTime");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parentalControlTimeZoneInfo, "parentalControlTimeZoneInfo");
        // This off-time item covers only the OffTime type, and its status feeds both the status
        // text and the FAB runnable decision further down.
        OffTimeDashboardItem buildOffTimeDashboardItem = offTimeDashboardViewModel.buildOffTimeDashboardItem(profile, a.R(ProfileOffTimeType.OffTime), offTimeNow, zonedTime, parentalControlTimeZoneInfo);
        OffTimeDashboardViewModel offTimeDashboardViewModel2 = childDashboardFragment.profileViewModel;
        LocalDateTime bedTimeNow = LocalDateTime.now();
        ParentalControlTimeZoneInfo parentalControlTimeZoneInfo2 = childDashboardFragment.timeZoneInfo;
        Objects.requireNonNull(offTimeDashboardViewModel2);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profile, "profile");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bedTimeNow, "localDateTime");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zonedTime, "zonedDateTime");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parentalControlTimeZoneInfo2, "parentalControlTimeZoneInfo");
        // This bedtime item covers both the weekday and weekend bedtime types.
        OffTimeDashboardItem buildOffTimeDashboardItem2 = offTimeDashboardViewModel2.buildOffTimeDashboardItem(profile, kotlin.collections.ArraysKt.asList(new ProfileOffTimeType[]{ProfileOffTimeType.BedTimeWeekday, ProfileOffTimeType.BedTimeWeekend}), bedTimeNow, zonedTime, parentalControlTimeZoneInfo2);
        List list2 = (List) childDashboardFragment.childViewModel.loadChildTimeLimits(profile.getId(), zonedTime.toLocalDate()).blockingGet();
        // The limit counts as reached only when the first entry's blockable is "all" and its used
        // time is at least its total; for example, 60 min used of 60 min is reached, while an
        // empty list never is.
        if (list2.size() <= 0 || !Objects.equals(((ChildTimeLimit) list2.get(0)).getBlockable(), "all")) {
            timeLimitReached = false;
        } else {
            ChildTimeLimit childTimeLimit = (ChildTimeLimit) list2.get(0);
            timeLimitReached = childTimeLimit.getUsed().toMillis() >= childTimeLimit.getTotal().toMillis();
        }
        // Internet counts as paused if any of three switches is off: the account's (skipped when
        // the account data is null), the profile's, or the smartphone device's own flag.
        Object accountObject = childDashboardFragment.profileViewModel.accountService.get().blockingFirst();
        kotlin.jvm.internal.Intrinsics.checkNotNull(accountObject, "accountService.get().blockingSingle()");
        Account account = (Account) accountObject;
        if ((account.getData() != null && !account.getData().isInternetEnabled()) || (!profile.getData().isInternetEnabled()) || (device.getData() instanceof SmartPhoneData && !device.getData(SmartPhoneData.class).isInternetEnabled())) {
            internetPaused = true;
        } else {
            internetPaused = false;
        }
        String name = device.getName();
        int intValue = integer;
        Device device2 = childDashboardFragment.profileViewModel.getDevice();
        Date lastPanicAlertDate;
        long remainingPanicTime;
        // Schedules a refresh for when the SOS status runs out
        if (device2 != null && device2.getData() instanceof SmartPhoneData
                && (lastPanicAlertDate = device2.getData(SmartPhoneData.class).getLastPanicAlertDate()) != null
                && (remainingPanicTime = b.l.e.x.h.h0(lastPanicAlertDate, childDashboardFragment.profileViewModel.clientConfigurationService.getPanicAlertDuration())) > 0L) {
            // SOS is active only when the value computed from the last panic date and the
            // configured alert duration is positive. Removing any pending delayedRunnable first
            // keeps a single post queued, due after that many milliseconds.
            childDashboardFragment.mainHandler.removeCallbacks(childDashboardFragment.delayedRunnable);
            childDashboardFragment.mainHandler.postDelayed(childDashboardFragment.delayedRunnable, remainingPanicTime);
            panicActive = true;
        } else {
            panicActive = false;
        }
        // Status priority runs highest first: SOS, paused internet, active bedtime, reached time
        // limit, active off-time, then normal. For example, paused internet during bedtime shows
        // the paused status.
        if (panicActive) {
            statusResId = StringResources.child_dashboard_status_sos;
        } else if (internetPaused) {
            statusResId = StringResources.child_dashboard_status_paused;
        } else if (buildOffTimeDashboardItem2.getOffTimeStatus() == OffTimeStatus.ACTIVE) {
            statusResId = StringResources.child_dashboard_status_bedtime;
        } else if (timeLimitReached) {
            statusResId = StringResources.child_dashboard_status_time_limit;
        } else if (buildOffTimeDashboardItem.getOffTimeStatus() == OffTimeStatus.ACTIVE) {
            statusResId = StringResources.child_dashboard_status_off_time;
        } else {
            statusResId = StringResources.child_dashboard_status_normal;
        }
        // The info card is always added once a device exists, and it carries the device name, the
        // incoming integer and the chosen status string id.
        list.add(new InfoCardDashboardItem(profile, name, intValue, statusResId));
        OffTimeDashboardViewModel familyMapViewModel = childDashboardFragment.profileViewModel;
        Device device3 = familyMapViewModel.getDevice();
        boolean isFamilyMapAccessible;
        // The family map card needs a device whose profile exists and is not Unmanaged, the family
        // map enabled in client configuration, and a plan allowing premium location or, failing
        // that, companion location for the profile's devices.
        if (device3 != null) {
            Profile deviceProfile = familyMapViewModel.profileService.getProfile(device3.getProfile());
            List<Device> profileDevices = familyMapViewModel.deviceService.getDevicesByProfile(device3.getProfile());
            if (deviceProfile != null && deviceProfile.getType() != ProfileType.Unmanaged && familyMapViewModel.clientConfigurationService.isFamilyMapEnabled()) {
                Object premiumAllowed = familyMapViewModel.pricePlanService.allowsPremiumLocation(profileDevices).blockingGet();
                kotlin.jvm.internal.Intrinsics.checkNotNull(premiumAllowed, "pricePlanService.allowsP\u2026           .blockingGet()");
                if (!(Boolean) premiumAllowed) {
                    Object companionAllowed = familyMapViewModel.pricePlanService.allowsCompanionLocation(profileDevices).blockingGet();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(companionAllowed, "pricePlanService.allowsC\u2026           .blockingGet()");
                    isFamilyMapAccessible = (Boolean) companionAllowed;
                } else {
                    isFamilyMapAccessible = true;
                }
            } else {
                isFamilyMapAccessible = false;
            }
        } else {
            isFamilyMapAccessible = false;
        }
        if (isFamilyMapAccessible) {
            list.add(new FamilyMapDashboardItem());
        }
        OffTimeDashboardViewModel parentalControlsViewModel = childDashboardFragment.profileViewModel;
        Device deviceForControls = parentalControlsViewModel.getDevice();
        boolean isRewardsAccessible;
        // Parental-control permission for the device type gates the whole block below: rewards,
        // time limits, both off-time items and internet usage.
        if (deviceForControls != null) {
            Object controlsAllowed = parentalControlsViewModel.pricePlanService.allowsParentalControls(deviceForControls.getType()).blockingGet();
            kotlin.jvm.internal.Intrinsics.checkNotNull(controlsAllowed, "pricePlanService.allowsP\u2026evice.type).blockingGet()");
            isRewardsAccessible = (Boolean) controlsAllowed;
        } else {
            isRewardsAccessible = false;
        }
        if (isRewardsAccessible) {
            OffTimeDashboardViewModel rewardsViewModel = childDashboardFragment.profileViewModel;
            LocalDate rewardsDate = zonedTime.toLocalDate();
            ParentalControlTimeZoneInfo rewardsTimeZoneInfo = childDashboardFragment.timeZoneInfo;
            Objects.requireNonNull(rewardsViewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profile, "profile");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rewardsDate, "date");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rewardsTimeZoneInfo, "parentalControlTimeZoneInfo");
            Object rewards = rewardsViewModel.getRewards(profile, rewardsDate, rewardsTimeZoneInfo).blockingGet();
            kotlin.jvm.internal.Intrinsics.checkNotNull(rewards, "getRewards(\n            \u2026o\n        ).blockingGet()");
            // Only the first three rewards are kept on the fragment, while the card's count comes
            // from a second, full getRewards call; for example, five rewards give three stored
            // items and a count of 5.
            childDashboardFragment.rewardItems = kotlin.collections.CollectionsKt.take((Iterable) rewards, 3);
            int size = ((List) childDashboardFragment.profileViewModel.getRewards(profile, zonedTime.toLocalDate(), childDashboardFragment.timeZoneInfo).blockingGet()).size();
            boolean hasRewards = !childDashboardFragment.rewardItems.isEmpty();
            list.add(new RewardDashboardItem(hasRewards, size));
            // The time-limit card gets its own fresh load of the day's limits instead of the list
            // used for the status.
            List<ChildTimeLimit> timeLimits = (List) childDashboardFragment.childViewModel.loadChildTimeLimits(profile.getId(), zonedTime.toLocalDate()).blockingGet();
            list.add(new TimeLimitDashboardItem(timeLimits));
            list.add(buildOffTimeDashboardItem);
            list.add(buildOffTimeDashboardItem2);
            OffTimeDashboardViewModel offTimeDashboardViewModel3 = childDashboardFragment.profileViewModel;
            Objects.requireNonNull(offTimeDashboardViewModel3);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profile, "profile");
            io.reactivex.Single categories = offTimeDashboardViewModel3.getCategoriesById().map(new CategoryUsagePairer(offTimeDashboardViewModel3, profile));
            kotlin.jvm.internal.Intrinsics.checkNotNull(categories, "getCategories().map { ca\u2026              }\n        }");
            List categoryUsages = (List) categories.blockingGet();
            // The first pair is left out of the per-category list, and its duration becomes the
            // card's total below; an empty list gives Duration.ZERO.
            childDashboardFragment.internetUsageItems = (List) categoryUsages.stream().skip(1L).map(CategoryToUsageMapper.INSTANCE).collect(Collectors.toList());
            Duration totalUsage = !categoryUsages.isEmpty() ? (Duration) ((kotlin.Pair) categoryUsages.get(0)).getSecond() : Duration.ZERO;
            list.add(new InternetUsageDashboardItem(totalUsage));
            // Any pending hideFabRunnable is cancelled, and it is posted again only when at least
            // one of the two off-time items is not OFF.
            childDashboardFragment.mainHandler.removeCallbacks(childDashboardFragment.hideFabRunnable);
            if (!(buildOffTimeDashboardItem.getOffTimeStatus() == OffTimeStatus.OFF && buildOffTimeDashboardItem2.getOffTimeStatus() == OffTimeStatus.OFF)) {
                childDashboardFragment.mainHandler.post(childDashboardFragment.hideFabRunnable);
            }
        }
        OffTimeDashboardViewModel historyViewModel = childDashboardFragment.profileViewModel;
        Device device4 = historyViewModel.getDevice();
        boolean isLocationAccessible;
        // The history card uses the same profile and premium-or-companion checks as the family
        // map, but with the location-history configuration flag, and it also needs share-location
        // enabled in the profile data.
        if (device4 != null) {
            Profile deviceProfile = historyViewModel.profileService.getProfile(device4.getProfile());
            List<Device> profileDevices = historyViewModel.deviceService.getDevicesByProfile(device4.getProfile());
            if (deviceProfile != null && deviceProfile.getType() != ProfileType.Unmanaged && historyViewModel.clientConfigurationService.isLocationHistoryEnabled()) {
                boolean locationAllowed;
                Object premiumAllowed = historyViewModel.pricePlanService.allowsPremiumLocation(profileDevices).blockingGet();
                kotlin.jvm.internal.Intrinsics.checkNotNull(premiumAllowed, "pricePlanService.allowsP\u2026           .blockingGet()");
                if (!(Boolean) premiumAllowed) {
                    Object companionAllowed = historyViewModel.pricePlanService.allowsCompanionLocation(profileDevices).blockingGet();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(companionAllowed, "pricePlanService.allowsC\u2026           .blockingGet()");
                    locationAllowed = (Boolean) companionAllowed;
                } else {
                    locationAllowed = true;
                }
                if (locationAllowed) {
                    ProfileData data = deviceProfile.getData();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(data, "profile.data");
                    isLocationAccessible = data.isShareLocationEnabled();
                } else {
                    isLocationAccessible = false;
                }
            } else {
                isLocationAccessible = false;
            }
        } else {
            isLocationAccessible = false;
        }
        if (isLocationAccessible) {
            list.add(new HistoryDashboardItem());
        }
        // The drive score card needs both recorded drive data for the profile and a plan that
        // allows drive safety for the device type.
        boolean booleanValue = (Boolean) childDashboardFragment.profileUseCase.hasDriveData(profile.getId()).blockingGet();
        OffTimeDashboardViewModel driveViewModel = childDashboardFragment.profileViewModel;
        Device device5 = driveViewModel.getDevice();
        boolean isDriveAccessible;
        if (device5 != null) {
            Object driveAllowed = driveViewModel.pricePlanService.allowsDriveSafety(device5.getType()).blockingGet();
            kotlin.jvm.internal.Intrinsics.checkNotNull(driveAllowed, "pricePlanService.allowsD\u2026evice.type).blockingGet()");
            isDriveAccessible = (Boolean) driveAllowed;
        } else {
            isDriveAccessible = false;
        }
        if (isDriveAccessible && booleanValue) {
            OffTimeDashboardViewModel offTimeDashboardViewModel4 = childDashboardFragment.profileViewModel;
            long id = profile.getId();
            LocalDate now4 = LocalDate.now();
            Objects.requireNonNull(offTimeDashboardViewModel4);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(now4, "date");
            // The daily statistic is mapped by DriveScoreExtractor, and any error yields 0.0
            // instead of failing the whole build. The date here comes from LocalDate.now() in the
            // system default zone, not from the child's zone.
            Object driveScore = offTimeDashboardViewModel4.driveStatisticsHelper.getProfileDriveStatistic(id, now4, ChronoUnit.DAYS).map(DriveScoreExtractor.INSTANCE).onErrorReturnItem(0.0).blockingGet();
            kotlin.jvm.internal.Intrinsics.checkNotNull(driveScore, "driveStatisticsHelper.ge\u2026           .blockingGet()");
            list.add(new DriveScoreDashboardItem(((Number) driveScore).doubleValue()));
        }
        // Sorting runs after all cards are added, so the insertion order above does not decide the
        // display order.
        list.sort(DashboardItemComparator.INSTANCE);
        // arrayList and list are the same object, so the returned list is the sorted one.
        return new io.reactivex.internal.operators.single.SingleJust<>(arrayList);
    }

    /**
     * Stores the fragment and profile for use when apply runs.
     */
    public DashboardItemsBuilder(ChildDashboardFragment childDashboardFragment, Profile profile) {
        this.dashboard = childDashboardFragment;
        this.profile = profile;
    }
}
