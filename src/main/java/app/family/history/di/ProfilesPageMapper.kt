package app.family.history.di

import com.dallenia.safepath.family.core.data.model.ProfileWithDefaultDevice
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Picks the profiles of one family hub page, the same way the hub splits them into pages: eight or
 * more profiles go six to a page, fewer all share the one page. The flag says whether the list is
 * paged; paged pages are laid out in rows of two. A page past the last one is empty.
 */
class ProfilesPageMapper(private val page: Int) :
    Function<List<ProfileWithDefaultDevice>, SingleSource<Pair<List<ProfileWithDefaultDevice>?, Boolean>>> {

    override fun apply(profiles: List<ProfileWithDefaultDevice>): SingleSource<Pair<List<ProfileWithDefaultDevice>?, Boolean>> {
        val isPaged = profiles.size >= 8
        val pageProfiles = if (isPaged) profiles.chunked(6).getOrNull(page) ?: emptyList() else profiles
        return Single.just(Pair(pageProfiles, isPaged))
    }
}
