/*
 * Serves family member profiles from a cached Account, a profile cache, the profile API and shared
 * preferences. Reads go through accountCache.get(null): synchronous lookups block for the first
 * account, while async ones keep the last value via lastOrError, so that stream must complete.
 * Deletes and saves go through profileCache or the API and chain follow-up steps such as
 * observeAll, a device refresh or an event. One local profile is stored separately as JSON under
 * the key PREFS_LOCAL_PROFILE.
 */
package app.family.devices;

import android.content.SharedPreferences;

import app.location.api.LocationGeocoder;

import api.ProfileApi;

import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Completable;

public class ProfileRepositoryImpl implements ProfileRepository {
    public final CrudRepository<Long, Profile> profileCache;
    public final ProfileApi profileApi;
    /**
     * Keyed by Object and always read here with a null key, which stands for the one account.
     */
    public final CrudRepository<Object, Account> accountCache;
    public final DeviceRepository deviceRepository;
    public final DeviceAccessPolicy deviceAccessPolicy;
    public final SharedPreferences preferences;
    public final AppSettings appSettings;
    public final dagger.Lazy<MessageRepository> messageProvider;
    public final LocationGeocoder locationGeocoder;
    public final b3.d.a.c eventBus;

    /**
     * True only when the profile is found, has data and an off-time list, and some entry passes
     * OffTimeTypePredicate built from the given type; any missing link yields false instead of an
     * exception.
     */
    public final boolean isOffTimeOf(Long profileId, final ProfileOffTimeType offTimeType) {
        Profile profile = findProfile(profileId);
        return (profile == null || profile.getData() == null || profile.getData().getOffTimes() == null || !profile.getData().getOffTimes().stream().anyMatch(new OffTimeTypePredicate(offTimeType))) ? false : true;
    }

    public ProfileRepositoryImpl(CrudRepository<Long, Profile> profileCache, ProfileApi profileApi, CrudRepository<Object, Account> accountCache, DeviceRepository deviceRepository, SharedPreferences preferences, LocationGeocoder locationGeocoder, AppSettings appSettings, dagger.Lazy<MessageRepository> messageProvider, DeviceAccessPolicy deviceAccessPolicy, b3.d.a.c eventBus) {
        this.profileCache = profileCache;
        this.accountCache = accountCache;
        this.profileApi = profileApi;
        this.deviceRepository = deviceRepository;
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.locationGeocoder = locationGeocoder;
        this.appSettings = appSettings;
        this.messageProvider = messageProvider;
        this.deviceAccessPolicy = deviceAccessPolicy;
    }

    /**
     * Runs ProfileFetchFunction on what profileCache.getAll emits; deleteProfile chains this after
     * a local delete so the remaining profiles are loaded again.
     */
    @Override // app.family.devices.ProfileRepository
    public Completable observeAll() {
        return this.profileCache.getAll().flatMapCompletable(new ProfileFetchFunction(this));
    }

    /**
     * Sends the patch only when a_4 is Boolean true and b_4 is non-null; b_4 goes out unchanged as
     * the request body with the JSON Patch media type. Any other case, for example a_4 true with
     * b_4 null, logs at debug level and returns an empty Maybe without a network call.
     */
    @Override // app.family.devices.ProfileRepository
    public io.reactivex.Maybe<Profile> patchProfile(Long profileId, s2.j.l.c<Boolean, String> diff) {
        s2.j.l.c<Boolean, String> differences = diff;
        if (differences.a_4 != null && differences.a_4.booleanValue() && differences.b_4 != null) {
            ProfileApi profileApi = this.profileApi;
            okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json-patch+json"), differences.b_4);
            return profileApi.updateProfile(profileId, body).flatMapMaybe(new ProfileResultMapper(this));
        }
        timber.log.Timber.d("profileId:%s|patch doesn't have any differences.", new Object[]{profileId});
        return (io.reactivex.Maybe<Profile>) (io.reactivex.Maybe) io.reactivex.Maybe.empty();
    }

    /**
     * Updates the profile in profileCache first, then turns that result into a Single through
     * TravelerMode.
     */
    @Override // app.family.devices.ProfileRepository
    public io.reactivex.Single<Profile> saveProfile(Profile profile) {
        final Profile profile2 = profile;
        return this.profileCache.update(profile2).flatMapSingle(new TravelerMode(this));
    }

    /**
     * Maps each cached account through AccountMapper and keeps the last result; if nothing is
     * emitted before completion, lastOrError fails with NoSuchElementException.
     */
    @Override // app.family.devices.ProfileRepository
    public io.reactivex.Single<Profile> fetchAccount() {
        return this.accountCache.get(null).flatMapSingle(new AccountMapper(this)).lastOrError();
    }

    /**
     * With updatePhone the profile is removed from the cached account through
     * ProfileRemovalMapper. Without it, the profile is deleted from profileCache, all profiles are
     * reloaded, the current device is refreshed, and ProfileDeletedAction runs only after all
     * three finish in that order; a failure in any step skips the steps after it.
     */
    @Override // app.family.devices.ProfileRepository
    public Completable deleteProfile(Profile profile, boolean updatePhone) {
        if (updatePhone) {
            return this.accountCache.get(null).flatMapCompletable(new ProfileRemovalMapper(this, profile));
        }
        return this.profileCache.delete(profile).andThen(observeAll()).andThen(this.deviceRepository.refreshCurrentDevice()).doOnComplete(new ProfileDeletedAction(this));
    }

    /**
     * Each account emission is mapped to a list by SortedProfilesMapper; only the last list is
     * returned.
     */
    @Override // app.family.devices.ProfileRepository
    public io.reactivex.Single<List<Profile>> fetchAllProfiles() {
        return this.accountCache.get(null).map(SortedProfilesMapper.INSTANCE).lastOrError();
    }

    @Override // app.family.devices.ProfileRepository
    public boolean isOffTime(Long profileId) {
        return isOffTimeOf(profileId, ProfileOffTimeType.OffTime);
    }

    /**
     * Profile of this device: null when there is no device or the device names no profile,
     * otherwise findProfile's result, which may itself be null.
     */
    @Override // app.family.devices.ProfileRepository
    public Profile get() {
        Device device = this.deviceRepository.get();
        if (device == null || device.getProfile() == null) {
            return null;
        }
        return findProfile(device.getProfile());
    }

    /**
     * Blocks the calling thread for the first account. The catch covers a stream that ends with no
     * value; both empty fallbacks are immutable, while the sorted result is a fresh ArrayList in
     * ascending createdAt order, so profiles created at times 5 and 2 come out as [2, 5].
     */
    @Override // app.family.devices.ProfileRepository
    public List<Profile> getAll() {
        try {
            Account account = (Account) this.accountCache.get(null).onErrorResumeNext(ErrorToEmptyMapper.INSTANCE).blockingFirst();
            if (account.getProfiles() != null) {
                ArrayList<Profile> ans = new ArrayList<>(account.getProfiles().values());
                ans.sort(Comparator.comparing(Profile::getCreatedAt));
                return ans;
            }
            return Collections.emptyList();
        } catch (NoSuchElementException error) {
            timber.log.Timber.e(error);
            return Collections.emptyList();
        }
    }

    /**
     * Either bedtime kind counts; the two lookups run one after the other, so the account may be
     * read twice.
     */
    @Override // app.family.devices.ProfileRepository
    public boolean isBedTime(Long profileId) {
        return isOffTimeOf(profileId, ProfileOffTimeType.BedTimeWeekday) || isOffTimeOf(profileId, ProfileOffTimeType.BedTimeWeekend);
    }

    /**
     * Overwrites any earlier value under PREFS_LOCAL_PROFILE; apply updates the in-memory
     * preferences at once and writes to disk in the background, so getLocalProfile sees the new
     * value right away.
     */
    @Override // app.family.devices.ProfileRepository
    public void saveLocalProfile(Profile profile) {
        this.preferences.edit().putString("PREFS_LOCAL_PROFILE", b.l.e.x.h.X().toJson(profile)).apply();
    }

    @Override // app.family.devices.ProfileRepository
    public Profile findProfile(Long profileId) {
        // Blocks the caller. ErrorToEmptyHandler3 turns a failing account stream into an empty
        // one, which is how an error reaches the catch below as NoSuchElementException.
        try {
            // Null when the account lookup throws NoSuchElementException, the account has no
            // profiles map, or the id is not in the profiles map.
            Account account = (Account) this.accountCache.get(null).onErrorResumeNext(ErrorToEmptyHandler3.INSTANCE).blockingFirst();
            if (account.getProfiles() == null) {
                return null;
            }
            return (Profile) account.getProfiles().get(profileId);
        } catch (NoSuchElementException error) {
            timber.log.Timber.w(error);
            return null;
        }
    }

    /**
     * A null profileId throws NullPointerException at toString before any request is made;
     * otherwise the devices fetched for that id pass through ListResultMapper, errors go to
     * ErrorWrapFunction, and the result feeds AccountDevicesFetchMapper.
     */
    @Override // app.family.devices.ProfileRepository
    public Completable refreshProfile(Long profileId) {
        return this.profileApi.getProfileDevices(profileId.toString()).flatMap(ListResultMapper.INSTANCE).onErrorResumeNext(ErrorWrapFunction.INSTANCE).flatMapCompletable(new AccountDevicesFetchMapper(this));
    }

    /**
     * Reads the one profile from profileCache and hands it to ProfileDeviceLoader, which supplies
     * the Completable.
     */
    @Override // app.family.devices.ProfileRepository
    public Completable loadProfile(Long profileId) {
        return this.profileCache.get(profileId).flatMapCompletable(new ProfileDeviceLoader(this));
    }

    /**
     * Reads the key saveLocalProfile writes, with null as the default when nothing was stored.
     */
    @Override // app.family.devices.ProfileRepository
    public Profile getLocalProfile() {
        return (Profile) b.l.e.x.h.X().fromJson(this.preferences.getString("PREFS_LOCAL_PROFILE", null), Profile.class);
    }

    /**
     * Resolves the id against each cached account via ProfileLookupMapper and keeps the last
     * result, failing if the stream completes empty.
     */
    @Override // app.family.devices.ProfileRepository
    public io.reactivex.Single<Profile> fetchProfile(Long profileId) {
        return this.accountCache.get(null).flatMapSingle(new ProfileLookupMapper(profileId)).lastOrError();
    }
}
