/*
 * Lists of 8 or more profiles are split into groups of 6, and the group at index is returned with
 * true. Shorter lists come back whole with false. For example, 10 profiles with index 1 gives the
 * last 4.
 */
package app.family.history.di

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleJust

class ProfileListMapper(val index: Int) : Function<List<Profile>, SingleJust<Pair<List<Profile>, Boolean>>> {
    override fun apply(profiles: List<Profile>): SingleJust<Pair<List<Profile>, Boolean>> =
            if (profiles.size >= 8) {
                SingleJust(profiles.chunked(6)[index] to true)
            } else SingleJust(profiles to false)
}
