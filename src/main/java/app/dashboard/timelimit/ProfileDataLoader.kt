/*
 * Refreshes the given profile through the profile service by its id, returning the refresh result
 * as Any.
 */
package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function

class ProfileDataLoader(private val repository: OffTimeDashboardViewModel) : Function<Profile, Any> {

    override fun apply(t: Profile): Any = repository.profileService.refresh(t.id)
}
