/*
 * Profile update step that overwrites the name and returns the same, mutated profile.
 */
package app.family.profile

import com.dallenia.safepath.family.core.data.model.Profile

class SetNameFunction(private val name: String) : (Profile) -> Profile {
    override fun invoke(profile: Profile) = profile.apply {
        profile.name = this@SetNameFunction.name
    }
}
