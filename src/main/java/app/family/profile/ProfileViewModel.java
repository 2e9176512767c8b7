/*
 * View model that saves and loads profiles through the repository and the API client, and uploads
 * avatar images. Saving chains mapper objects from this package, each holding a reference back to
 * this instance to reach its public services. Methods that return streams subscribe on the default
 * dispatcher and deliver on the io dispatcher.
 */
package app.family.profile;

import android.content.Context;

import app.family.devicetracking.AvatarHelper;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ImageUploader;
import app.family.devices.ProfileRepository;
import app.family.invite.callbacks.ProfileHelper;
import app.ui.util.DeviceUtils;
import app.ui.util.DispatcherProvider;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.FileUrl;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.concurrent.Callable;

public class ProfileViewModel extends s2.s.a0 {
    public ImageUploader avatarService;
    public DispatcherProvider schedulers;
    public DeviceAccessPolicy deviceRepository;
    public ProfileHelper apiClient;
    public ProfileRepository profileRepository;
    /**
     * Keeps the value handed to AvatarHelper when avatars are encoded during saveProfile.
     */
    public b.g.a.j session;
    
    public ProfileViewModel(ProfileRepository profileRepository, DispatcherProvider schedulers, ImageUploader avatarService, ProfileHelper apiClient, b.g.a.j session, DeviceAccessPolicy deviceRepository) {
        this.profileRepository = profileRepository;
        this.avatarService = avatarService;
        this.schedulers = schedulers;
        this.apiClient = apiClient;
        this.session = session;
        this.deviceRepository = deviceRepository;
    }

    public io.reactivex.Single<Profile> saveProfile(Profile profile, Context activityContext) {
        io.reactivex.Single<Profile> result;
        // A null image URL means there is no avatar, so the saved profile is only refreshed and
        // reread. Otherwise the Avatar is built right away on the calling thread. After the
        // refresh it is encoded, uploaded and attached, and the profile is then fetched once more.
        if (profile.getImageUrl() == null) {
            result = apiClient.profiles.saveProfile(profile)
                .flatMap(new ProfileUpdateMapper(this))
                .subscribeOn(schedulers.defaultDispatcher())
                .observeOn(schedulers.ioDispatcher());
        } else {
            // This runs when saveProfile is called, not on subscription, so any failure here is
            // thrown to the caller instead of reaching the stream.
            Avatar avatar = AvatarHelper.createAvatar(activityContext, profile.getImageUrl());
            result = apiClient.profiles.saveProfile(profile)
                .flatMap(new ProfileReloadMapper(this))
                .flatMap(new ProfileAvatarUploadMapper(this, avatar))
                .subscribeOn(schedulers.defaultDispatcher())
                .observeOn(schedulers.ioDispatcher());
        }
        return result;
    }
    
    public Profile loadProfile() {
        return this.profileRepository.getCurrentProfile();
    }
    
    /**
     * The JSON patch is computed eagerly, from the given profile and the stored one for this id,
     * before anything subscribes. The patch result is discarded and only completion or an error is
     * reported.
     */
    public io.reactivex.Completable updateDeviceProfile(Long id, Profile profile) {
        io.reactivex.Maybe base = this.profileRepository.patchProfile(id, DeviceUtils.createJsonPatch(profile, this.profileRepository.getProfileById(id)));
        return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(base).subscribeOn(this.schedulers.defaultDispatcher()).observeOn(this.schedulers.ioDispatcher());
    }
    
    public boolean isSupported(DeviceType type) {
        // blockingGet holds the calling thread until the policy's Single yields a value, then
        // unboxes it.
        return (Boolean) this.deviceRepository.canAddDeviceType(type).blockingGet();
    }

    public io.reactivex.Single<FileUrl> getDeviceProfileStream(b.g.a.j requestManager, Avatar avatar) {
        // PNG encoding waits until subscription. The bytes then go to AvatarUploadMapper, whose
        // upload result becomes the emitted FileUrl.
        Callable callable = () -> AvatarHelper.encodeAvatarAsPng(requestManager, avatar);
        return new io.reactivex.internal.operators.single.SingleFromCallable<>(callable).flatMap(new AvatarUploadMapper(this)).subscribeOn(this.schedulers.defaultDispatcher()).observeOn(this.schedulers.ioDispatcher());
    }
}
