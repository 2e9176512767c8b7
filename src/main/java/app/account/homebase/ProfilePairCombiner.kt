/*
 * Combines two profiles into an ordered pair, matching the input ProfileModeUpdater expects.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.BiFunction

object ProfilePairCombiner : BiFunction<Profile, Profile, Pair<Profile, Profile>> {
    override fun apply(t1: Profile, t2: Profile) = t1 to t2
}
