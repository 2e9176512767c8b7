package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;

import u2.d.b_2;

/**
 * Profile lookups and changes. The plain getters return null or an empty list when nothing is
 * found, while the other methods return deferred results.
 */
public interface ProfileRepository {

    u2.d.w<List<Profile>> fetchAllProfiles();

    void saveLocalProfile(Profile profile);

    Profile getLocalProfile();

    b_2 observeAll();

    boolean isOffTime(Long profileId);

    boolean isBedTime(Long profileId);

    Profile get();

    List<Profile> getAll();

    Profile findProfile(Long profileId);

    b_2 refreshProfile(Long profileId);

    b_2 loadProfile(Long profileId);

    u2.d.w<Profile> saveProfile(Profile profile);

    u2.d.w<Profile> fetchAccount();

    u2.d.l<Profile> patchProfile(Long profileId, s2.j.l.c<Boolean, String> diff);

    /**
     * When updatePhone is true, the profile is only removed from the cached account. The profile
     * cache and current device are left alone.
     */
    b_2 deleteProfile(Profile profile, boolean updatePhone);

    u2.d.w<Profile> fetchProfile(Long profileId);
}
