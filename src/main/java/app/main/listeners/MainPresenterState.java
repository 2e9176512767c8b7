/*
 * Gathers the repositories the main screen reads and answers its yes/no questions about billing,
 * the account, devices and profiles. Most methods call blockingGet on RxJava Singles, so the
 * calling thread waits for each result and an error reaching blockingGet is rethrown to the
 * caller. getMonthlyStatus instead returns a Single for the caller to schedule and subscribe to.
 */
package app.main.listeners;

import android.content.SharedPreferences;

import app.family.devices.AccountRepository;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileDeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devicetracking.ProfileDriveStats;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import io.reactivex.subjects.PublishSubject;

public class MainPresenterState {
    public final AccountRepository settings;
    public final DeviceAccessPolicy pauseRepository;
    public final ProfileDeviceRepository deviceRepository;
    public final ProfileRepository profileRepository;
    public final ProfileDriveStats profileTypeStore;
    /**
     * As a PublishSubject it replays nothing, so a subscriber sees only refresh signals emitted
     * after it subscribes.
     */
    public final io.reactivex.subjects.PublishSubject<kotlin.Unit> refreshSubject = PublishSubject.create();

    public MainPresenterState(AccountRepository settings, DeviceAccessPolicy pauseRepository, ProfileDeviceRepository deviceRepository, ProfileRepository profileRepository, ProfileDriveStats profileTypeStore, SharedPreferences sharedPreferences) {
        this.settings = settings;
        this.pauseRepository = pauseRepository;
        this.deviceRepository = deviceRepository;
        this.profileRepository = profileRepository;
        this.profileTypeStore = profileTypeStore;
    }

    public boolean isAnyFeatureEnabled() {
        // True only when isBillingActive and hasPlan both emit true. Since && short-circuits,
        // hasPlan is not queried when billing is inactive.
        return ((Boolean) this.pauseRepository.isBillingActive().blockingGet()).booleanValue() && ((Boolean) this.pauseRepository.hasPlan().blockingGet()).booleanValue();
    }

    public Device getDevice() {
        return this.deviceRepository.get();
    }

    public Profile getProfile() {
        return this.profileRepository.get();
    }

    public io.reactivex.Single<Boolean> getMonthlyStatus(LocalDate localDate) {
        // Drive statistics requested with ChronoUnit.MONTHS for localDate are reduced to a Boolean
        // by MultipleItemsPredicate. A failing lookup emits false instead of an error.
        return this.profileTypeStore.getProfileDriveStatistics(localDate, ChronoUnit.MONTHS).map(MultipleItemsPredicate.INSTANCE).onErrorReturnItem(Boolean.valueOf(false));
    }

    public boolean isPaused() {
        // Returns what isAccountActive emits, waiting for it. Unlike hasProfileOfType, an error is
        // not turned into false here.
        return this.settings.isAccountActive().blockingGet().booleanValue();
    }

    public final boolean hasProfileOfType(ProfileType profileType) {
        // Each value fetchAllProfiles emits is compared with profileType by ProfileTypeFilter, and
        // any error in that chain yields false rather than throwing.
        return ((Boolean) this.profileRepository.fetchAllProfiles().map(new ProfileTypeFilter(profileType)).onErrorReturnItem(Boolean.valueOf(false)).blockingGet()).booleanValue();
    }

    public boolean isCurrentDeviceBlocked() {
        // A null device gives false without querying the policy. Otherwise the result is whatever
        // canMonitorDeviceType emits for the device's type.
        Device device = getDevice();
        return device != null && ((Boolean) this.pauseRepository.canMonitorDeviceType(device.getType()).blockingGet()).booleanValue();
    }
}
