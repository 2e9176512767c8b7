package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;

import io.reactivex.Completable;

/**
 * Profile lookups and changes. The plain getters return null or an empty list when nothing is
 * found, while the other methods return deferred results.
 */
public interface ProfileRepository {

    io.reactivex.Single<List<Profile>> fetchAllProfiles();

    void saveLocalProfile(Profile profile);

    Profile getLocalProfile();

    Completable observeAll();

    boolean isOffTime(Long profileId);

    boolean isBedTime(Long profileId);

    Profile get();

    List<Profile> getAll();

    Profile findProfile(Long profileId);

    Completable refreshProfile(Long profileId);

    Completable loadProfile(Long profileId);

    io.reactivex.Single<Profile> saveProfile(Profile profile);

    io.reactivex.Single<Profile> fetchAccount();

    io.reactivex.Maybe<Profile> patchProfile(Long profileId, s2.j.l.c<Boolean, String> diff);

    /**
     * When updatePhone is true, the profile is only removed from the cached account. The profile
     * cache and current device are left alone.
     */
    Completable deleteProfile(Profile profile, boolean updatePhone);

    io.reactivex.Single<Profile> fetchProfile(Long profileId);
    // The names below are the ones most callers use; each hands on to the member above that
    // does the job.

    /** Kotlin callers read this as allAsync: every profile of the account, fetched. */
    default io.reactivex.Single<List<Profile>> getAllAsync() {
        return fetchAllProfiles();
    }

    default Profile getProfile(Long profileId) {
        return findProfile(profileId);
    }

    default Profile getProfileById(Long profileId) {
        return findProfile(profileId);
    }

    default Profile getById(Long profileId) {
        return findProfile(profileId);
    }

    /** The profile being made (the add-member draft that saveLocalProfile keeps), not yet saved. */
    default Profile getCurrentProfile() {
        return getLocalProfile();
    }

    default io.reactivex.Single<Profile> getAsync(Long profileId) {
        return fetchProfile(profileId);
    }

    /** The current account holder's profile, fetched. */
    default io.reactivex.Single<Profile> getAsync() {
        return fetchAccount();
    }

    /** Reloads one profile. */
    default Completable refresh(Long profileId) {
        return loadProfile(profileId);
    }

    /** Reloads all profiles. */
    default Completable refresh() {
        return observeAll();
    }

    default io.reactivex.Maybe<Profile> update(Long profileId, s2.j.l.c<Boolean, String> diff) {
        return patchProfile(profileId, diff);
    }

    default io.reactivex.Maybe<Profile> updateProfile(Long profileId, s2.j.l.c<Boolean, String> diff) {
        return patchProfile(profileId, diff);
    }

    /** Keeps a change of the draft profile locally. */
    default void update(Profile profile) {
        saveLocalProfile(profile);
    }

    /** True when the profile has a weeknight or weekend bedtime among its off-times. */
    default boolean hasBedTime(long profileId) {
        return hasOffTimeOfType(profileId, true);
    }

    /** True when the profile has a plain off-time (not a bedtime). */
    default boolean hasOffTimes(long profileId) {
        return hasOffTimeOfType(profileId, false);
    }

    default boolean hasOffTimeOfType(long profileId, boolean bedTime) {
        Profile profile = findProfile(profileId);
        if (profile == null || profile.getData() == null || profile.getData().getOffTimes() == null) {
            return false;
        }
        for (com.dallenia.safepath.family.core.data.model.ProfileOffTime offTime : profile.getData().getOffTimes()) {
            boolean isBedTime = offTime.getType() != com.dallenia.safepath.family.core.data.model.ProfileOffTimeType.OffTime;
            if (offTime.getType() != null && isBedTime == bedTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name the off-time screens check by: true when the profile already has a plain off time
     * (isOffTime), so those screens show its list rather than the first-time setup.
     */
    default boolean isLocked(Long profileId) {
        return isOffTime(profileId);
    }

    /** True when the profile exists and is not an unmanaged one. */
    default boolean isManagedProfile(long profileId) {
        Profile profile = findProfile(profileId);
        return profile != null
                && profile.getType() != com.dallenia.safepath.family.core.data.model.ProfileType.Unmanaged;
    }
}
