package app.family.history.di

import com.dallenia.safepath.family.core.data.model.Profile
import u2.d.e0.i

/**
 * True when the profile's type is flagged adult.
 */
object AdultProfileMapper : i<Profile, Boolean> {
    override fun apply(profile: Profile): Boolean = profile.type.isAdult
}
