/*
 * Returns the first profile whose type is home.
 */
package app.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function

object HomeProfileFinder : Function<List<Profile>, Profile> {
    /**
     * Kotlin's first throws NoSuchElementException when no profile matches.
     */
    override fun apply(t: List<Profile>): Profile = t.first { it.type.isHome }
}
