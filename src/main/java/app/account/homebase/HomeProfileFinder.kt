/*
 * Emits the first profile whose type is home, or completes empty when none is, including for an
 * empty list.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

object HomeProfileFinder : Function<List<Profile>, MaybeSource<Profile>> {
    override fun apply(it: List<Profile>): MaybeSource<Profile> =
        it.firstOrNull { it.type.isHome }?.let { Maybe.just(it) } ?: Maybe.empty()
}
