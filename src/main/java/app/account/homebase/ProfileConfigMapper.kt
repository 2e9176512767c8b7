package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import u2.d.e0.Function

class ProfileConfigMapper(val viewModel: HomeBaseRepository) : Function<Profile, Any> {

    override fun apply(profile: Profile): Any {
        // Passes false to updateProfile and returns its result untyped as Any.
        return viewModel.profileService.updateProfile(profile, false)
    }

}
