/*
 * Sets the first profile's internet mode from the filter flag and sends its difference from the
 * second as a JSON patch, completing when the update does.
 */
package app.account.homebase

import app.utils.createJsonPatch
import com.dallenia.safepath.family.core.data.model.InternetMode
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class ProfileModeUpdater(
    private val repository: HomeBaseRepository,
    private val profile: Profile,
    private val filterEnabled: Boolean
) : Function<Pair<Profile, Profile>, CompletableSource> {
    override fun apply(profiles: Pair<Profile, Profile>): CompletableSource {
        // The first profile gets the new mode and is patched against the second one
        profiles.first.data?.mode =
            if (filterEnabled) InternetMode.Filter else InternetMode.None
        // The patch is sent for profile.id, not for the pair's ids, and the update's emitted value
        // is discarded.
        return repository.profileService.updateProfile(
            profile.id,
            profiles.first.createJsonPatch(profiles.second)
        ).ignoreElement()
    }
}
