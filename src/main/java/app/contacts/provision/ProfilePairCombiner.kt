/*
 * Pairs two profiles in argument order, the first argument becoming the pair's first element.
 */
package app.contacts.provision

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.BiFunction

object ProfilePairCombiner : BiFunction<Profile, Profile, Pair<Profile, Profile>> {
    override fun apply(p1: Profile, p2: Profile): Pair<Profile, Profile> = p1 to p2
}
