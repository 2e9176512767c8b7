/*
 * Sends a JSON patch that sets a profile's default flag. The patch is built by comparing an edited
 * profile against an unchanged copy of it.
 */
package app.homebase

import app.utils.createJsonPatch
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * The two Pair elements must be separate instances, because editing first would otherwise also
 * change the copy it is compared against.
 */
class SetDefaultProfileMapper(private val viewModel: ProfileViewModel, private val isDefault: Boolean) : Function<Pair<Profile, Profile>, Completable> {
    override fun apply(patches: Pair<Profile, Profile>): Completable {
        // apply edits first in place before createJsonPatch reads it. ignoreElement keeps only
        // completion or error from the update.
        return viewModel.profileService.update(patches.first.id, createJsonPatch(patches.first.apply {
            data.setDefault(isDefault)
        }, patches.second)).ignoreElement()
    }
}
