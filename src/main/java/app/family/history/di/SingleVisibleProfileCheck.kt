package app.family.history.di

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function

/**
 * True only when exactly one profile is visible, so an empty list gives false.
 */
object SingleVisibleProfileCheck : Function<List<Profile>, Boolean> {
    override fun apply(profiles: List<Profile>): Boolean {
        return profiles.count { it.isVisible } == 1
    }
}
