/*
 * An Rx error mapper for a profile load that swaps a NoSuchElementException for the profile from
 * the manager's repository for profileId. Any other error is passed on unchanged.
 */
package app.family.parentalcontrol

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.NoSuchElementException

class ProfileOffTimeErrorMapper(val manager: BedTimeManager, val profileId: Long) :
    Function<Throwable, Single<Profile>> {

    override fun apply(throwable: Throwable): Single<Profile> =
        if (throwable is NoSuchElementException) Single.just(manager.profileService.getProfile(profileId))
        else Single.error(throwable)
}
