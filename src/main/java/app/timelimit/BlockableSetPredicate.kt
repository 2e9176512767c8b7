/*
 * Tests whether an item, cast to ProfileRewardTimeLimit, has a blockable value in the given id
 * set; any other input, including null, throws on the cast.
 */
package app.timelimit

import com.dallenia.safepath.family.core.data.model.ProfileRewardTimeLimit
import java.util.function.Predicate

class BlockableSetPredicate<T>(val blockableIds: Set<String?>) : Predicate<T?> {
    override fun test(profileRewardTimeLimit: T?): Boolean {
        return blockableIds.contains((profileRewardTimeLimit as ProfileRewardTimeLimit).blockable)
    }
}
