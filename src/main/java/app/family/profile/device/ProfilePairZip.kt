package app.family.profile.device

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.BiFunction

/**
 * Zip function that pairs two profiles in order, with the first source as the pair's first
 * element.
 */
object ProfilePairZip : BiFunction<Profile, Profile, Pair<Profile, Profile>> {
    override fun apply(firstProfile: Profile, secondProfile: Profile) = firstProfile to secondProfile
}
