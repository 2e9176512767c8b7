/*
 * Selects the first home-type profile from a list, emitted as a Maybe.
 */
package app.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

object HomeProfileFinder2: Function<MutableList<Profile>, MaybeSource<Profile>> {
    override fun apply(it: MutableList<Profile>): MaybeSource<Profile> {
        // A profile with a null type counts as not home, so an empty or homeless list gives
        // Maybe.empty().
        val profile = it.firstOrNull { it.type?.isHome() ?: false }
        return if (profile != null) Maybe.just(profile) else Maybe.empty()
    }
}
