/*
 * Rx mapping function that keeps only the Admin-type profiles, in their input order, and returns
 * an empty list when none match.
 */
package app.family.profile

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.functions.Function

object AdminProfileFilter : Function<List<Profile>, Any?> {
    override fun apply(profiles: List<Profile>): Any? =
            profiles.filterTo(ArrayList()) {
                it.type == ProfileType.Admin
            }.toList()
}
