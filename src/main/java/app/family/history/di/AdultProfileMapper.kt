package app.family.history.di

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function

/**
 * Maps each Profile to the isAdult flag of its type.
 */
object AdultProfileMapper : Function<Profile, Boolean> {
    override fun apply(profile: Profile): Boolean = profile.type.isAdult
}
