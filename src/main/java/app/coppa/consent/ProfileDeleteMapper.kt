package app.coppa.consent

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function

/**
 * Deletes one profile and returns deleteProfile's result; input must be a Profile.
 */
class ProfileDeleteMapper(private val profileLoader: ProfileLoader) : Function<Any, Any> {
    override fun apply(p1: Any): Any =
        with(p1 as Profile) {
            d3.a.a.d.a("Deleting profile with id ${p1.id}")
            // Passes false as deleteProfile's second argument.
            profileLoader.viewModel.profileService.deleteProfile(p1, false)
        }
}
