/*
 * Sends profile reads, edits and deletions through the repository, subscribing on the default
 * dispatcher and observing on the UI dispatcher. It also decides whether the current user may edit
 * a profile. An edit fetches the profile twice, applies the caller's updater to the second copy,
 * and sends a JSON patch built from that copy and the untouched first one.
 */
package app.family.profile

import app.family.devices.DeviceAccessPolicy
import app.family.devices.ProfileRepository
import app.ui.util.DispatcherProvider
import app.ui.util.DeviceUtils.createJsonPatch
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.Completable
import io.reactivex.Single

class ProfileInteractor(
    val profileService: ProfileRepository,
    val pricePlanService: DeviceAccessPolicy,
    val schedulerProvider: DispatcherProvider
) {

    fun applyCompletableSchedulers(completable: Completable): Completable {
        return completable
            .subscribeOn(schedulerProvider.defaultDispatcher())
            .observeOn(schedulerProvider.ui())
    }

    fun <T> applySingleSchedulers(single: Single<T>): Single<T> {
        return single
            .subscribeOn(schedulerProvider.defaultDispatcher())
            .observeOn(schedulerProvider.ui()) }

    /**
     * Only Admin, Child and Viewer profiles are editable. Each may be edited by itself, and a
     * Child may also be edited by an Admin. A missing current or target profile gives false. For
     * example, an Admin may edit a Child, but a Viewer may not.
     */
    fun canEditProfile(profileId: Long): Boolean {
        val current = profileService.get()
        val profile = profileService.findProfile(profileId)
        return (current != null && profile != null) &&
                (profile.type == ProfileType.Admin ||
                profile.type == ProfileType.Child ||
                profile.type == ProfileType.Viewer) &&
                (current == profile || (current.type == ProfileType.Admin && profile.type == ProfileType.Child))
    }

    fun getProfileSingle(profileId: Long): Single<Profile> = applySingleSchedulers(profileService.fetchProfile(profileId))

    /**
     * Emits true only when the profile from profileService.async is Admin; it returns no list.
     */
    fun getAdminProfiles(): Single<Boolean> =
            applySingleSchedulers(
                profileService.async
                    .map(AdminTypeMapper)
            )

    fun getProfileMatch(profileId: Long): Single<Boolean> =
            applySingleSchedulers(
                profileService.async
                    .map(ProfileIdMatcher(profileId))
            )

    /**
     * The second fetch keeps the original copy unchanged, because the updaters shown change the
     * profile they receive in place.
     */
    fun updateProfile(profileId: Long, updater: (Profile) -> Profile): Completable =
        applyCompletableSchedulers(profileService.fetchProfile(profileId).flatMapCompletable { originalProfile ->
            profileService.fetchProfile(profileId).flatMapCompletable { profileToEdit ->
                profileService.patchProfile(
                    originalProfile.id,
                    createJsonPatch(updater(profileToEdit), originalProfile)
                ).ignoreElement()
            }
        })

    fun deleteProfile(profile: Profile): Completable =
            applyCompletableSchedulers(profileService.deleteProfile(profile, false))

    private object AdminTypeMapper : io.reactivex.functions.Function<Profile, Boolean> {
        override fun apply(profile: Profile) = profile.type === ProfileType.Admin
    }

    private class ProfileIdMatcher(private val id: Long) : io.reactivex.functions.Function<Profile, Boolean> {
        /**
         * A profile with a null id never matches.
         */
        override fun apply(profile: Profile) = profile.id?.equals(id) ?: false
    }
}
