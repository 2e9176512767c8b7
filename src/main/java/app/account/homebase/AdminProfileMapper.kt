/*
 * Maps a profile to true only when its type is Admin; it holds no state, so one shared object
 * serves all callers.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.functions.Function

object AdminProfileMapper : Function<Profile, Boolean> {

    override fun apply(profile: Profile): Boolean {
        return profile.type == ProfileType.Admin
    }

}
