package app.family.profile

import com.dallenia.safepath.family.core.data.model.Profile

/**
 * Mutates the given profile and returns that same object.
 */
class SetImageUrlFunction(private val imageUrl: String) : (Profile) -> Profile {
    override fun invoke(profile: Profile) = profile.apply {
        // qualified: inside apply, a bare imageUrl is the profile's own
        profile.imageUrl = this@SetImageUrlFunction.imageUrl
    }
}
