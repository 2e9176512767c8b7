/*
 * Matches items marked for deletion; a non-RewardsWrapper item makes the cast throw.
 */
package app.di.factory

import java.util.function.Predicate

object MarkedForDeletePredicate : Predicate<Any> {
    override fun test(item: Any): Boolean {
        return (item as RewardsWrapper).markForDelete
    }
}
