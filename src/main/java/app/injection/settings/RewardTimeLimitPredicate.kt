/*
 * Matches reward time limits for one blockable id, so that removeIf can drop them.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.data.model.ProfileRewardTimeLimit
import java.util.function.Predicate

class RewardTimeLimitPredicate<T>(val blockableId: String) : Predicate<T> {
    override fun test(o: T): Boolean = (o as ProfileRewardTimeLimit).blockable == blockableId
}
