/*
 * Works on profiles through a repository and an access policy. isEnabledFor asks the policy,
 * blocking on the answer, whether a profile type may be acted on given all stored profiles.
 * getProfile returns the repository's current profile. updateProfileImage writes a new image URL
 * onto a profile and patches it against a freshly fetched copy.
 */
package app.family.invite.callbacks;

import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ImageUploader;
import app.family.devices.ProfileRepository;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.FileUrl;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import java.util.List;

public class ProfileHelper {
    public DeviceAccessPolicy fileRepository;
    public ProfileRepository profiles;
    public ImageUploader profileSettings;

    public ProfileHelper(ProfileRepository profileRepository, ImageUploader profileImageUploader, DeviceAccessPolicy fileAccessPolicy) {
        this.profiles = profileRepository;
        this.profileSettings = profileImageUploader;
        this.fileRepository = fileAccessPolicy;
    }

    public boolean isEnabledFor(ProfileType profileType) {
        List all = this.profiles.getAll();
        boolean enabled = false;
        // A null type returns false, but only after getAll has already run above.
        if (profileType == null) {
            return false;
        }
        // Only ordinal 0 (canEditProfiles) and ordinal 4 (canSwitchProfiles) consult the policy;
        // every other ordinal leaves the result false.
        int ordinal = profileType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 4) {
                // blockingGet holds the calling thread until the policy emits its Boolean.
                enabled = ((Boolean) this.fileRepository.canSwitchProfiles(all).blockingGet()).booleanValue();
            }
        } else if (((Boolean) this.fileRepository.canEditProfiles(all).blockingGet()).booleanValue()) {
            enabled = true;
        }
        return enabled;
    }

    public Profile getProfile() {
        return this.profiles.getCurrentProfile();
    }

    public io.reactivex.Completable updateProfileImage(Profile profile, FileUrl fileUrl) {
        // A null FileUrl completes at once and leaves the profile unchanged.
        if (fileUrl == null) {
            return io.reactivex.Completable.complete();
        }
        profile.setImageUrl(fileUrl.getUrl());
        Long id = profile.getId();
        ProfileRepository profileRepository = this.profiles;
        // The stored profile is fetched by id so the JSON patch holds only the fields that differ
        // from it, including the new image URL. The patch's result is dropped, keeping only
        // completion or error.
        return profileRepository.fetchProfile(id).flatMapCompletable(original -> new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(profileRepository.patchProfile(id, DeviceUtils.createJsonPatch(profile, original))));
    }
}
