/*
 * Casts the input to a list of profiles and returns a new copy sorted by name ascending, leaving
 * the input unchanged.
 */
package app.coppa.consent

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function

object ProfileIdsMapper : Function<Any, Any> {
    override fun apply(p1: Any): Any {
        return (p1 as List<Profile>).let {
            it.sortedWith(ProfileNameComparator<Profile>())
        }
    }
}
