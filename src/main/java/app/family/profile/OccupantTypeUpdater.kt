/*
 * Updater that overwrites the profile data's occupant type in place and returns the same profile,
 * the shape that ProfileInteractor.updateProfile takes.
 */
package app.family.profile

import com.dallenia.safepath.family.core.data.model.OccupantType
import com.dallenia.safepath.family.core.data.model.Profile

class OccupantTypeUpdater(private val occupantType: OccupantType) : (Profile) -> Profile {
    override fun invoke(profile: Profile): Profile {
        profile.data.occupantType = occupantType
        return profile
    }
}
