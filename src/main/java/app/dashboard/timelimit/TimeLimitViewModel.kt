/*
 * Builds the time limit list for one profile and day by zipping three sources and mapping the
 * result.
 */
package app.dashboard.timelimit

import androidx.lifecycle.ViewModel
import app.family.devices.InternetUsageService
import app.family.devices.ParentalControlService
import app.family.devices.ProfileRepository
import com.dallenia.safepath.family.core.data.model.dashboard.ChildTimeLimit
import io.reactivex.Single
import java.time.LocalDate

class TimeLimitViewModel(
        private val profileService: ProfileRepository,
        private val internetUsageService: InternetUsageService,
        val parentalControlCategoryService: ParentalControlService
) : ViewModel() {

    fun loadChildTimeLimits(profileId: Long, current: LocalDate): Single<List<ChildTimeLimit>> {

        val profileSingle = profileService.getAsync(profileId)
        val usageSingle = internetUsageService.observeUsage(profileId)

        // Takes the first emission of all, or an empty list if none comes. Any error in this chain
        // becomes an empty map, so missing categories only leave titles null.
        val categorySingle = parentalControlCategoryService.all.first(emptyList())
                .flatMap(CategoryMapFunction(this))
                .onErrorReturnItem(emptyMap())

        // Single.zip waits for all three, and an error from profile or usage fails the whole load.
        return Single.zip(profileSingle, usageSingle, categorySingle, ProfileUsageZipper)
                .map(ChildTimeLimitMapper(current))
    }
}
