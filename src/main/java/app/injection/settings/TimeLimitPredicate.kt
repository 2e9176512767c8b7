/*
 * Matches profile time limits that belong to one blockable id, for use with removeIf.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit
import java.util.function.Predicate

class TimeLimitPredicate<T>(val blockableId: String) : Predicate<T> {
    override fun test(o: T): Boolean {
        val limit = o as ProfileTimeLimit
        return limit.blockable == blockableId
    }
}
