/*
 * Pairs two profiles in argument order: a becomes first and b becomes second.
 */
package app.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.BiFunction

object ProfilePairJoiner : BiFunction<Profile, Profile, Pair<Profile, Profile>> {
    override fun apply(a: Profile, b: Profile): Pair<Profile, Profile> = Pair(a, b)
}
