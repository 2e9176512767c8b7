/*
 * Turns a pair of profiles into a Completable that sends a JSON patch changing the first profile's
 * default flag, through the view model's profile repository.
 */
package app.family.profile.device

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Completable
import io.reactivex.functions.Function

class DefaultProfileMapper constructor(private val viewModel: DeviceProfileViewModel,
                                       private val isDefault: Boolean): Function<Pair<Profile, Profile>, Completable> {
    override fun apply(profilePair: Pair<Profile, Profile>): Completable {
        val profileService = viewModel.profileService
        // The patch is sent for the first profile's id.
        val id = profilePair.first.id
        // The first profile is patched against the second one after its default flag changes
        profilePair.first.data.setDefault(isDefault)
        // The diff is computed after setDefault runs, so it carries the flag change. ignoreElement
        // drops the update's returned value, leaving only completion or error.
        return profileService.update(id, DeviceUtils.createJsonPatch(profilePair.first, profilePair.second))
                .ignoreElement()
    }
}
