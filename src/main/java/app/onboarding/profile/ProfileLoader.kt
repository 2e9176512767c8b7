package app.onboarding.profile

import app.family.devices.ParentalControlApi
import app.family.devices.ProfileRepository
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.Profile
import u2.d.w

class ProfileLoader(
    val profileService: ProfileRepository,
    val parentalControlsService: ParentalControlApi,
    val schedulerProvider: DispatcherProvider
) {

    fun observeProfile(): w<Profile> {
        return profileService.fetchAccount()
            .r(schedulerProvider.ioDispatcher())
            .A(schedulerProvider.defaultDispatcher())
    }

    /**
     * Both refresh() and fetchProfile() are called while the chain is built, before anything
     * subscribes. Uses the same dispatcher pair as observeProfile.
     */
    fun refreshProfile(): w<Profile> {
        return profileService.refresh()
            .h(profileService.fetchAccount())
            .r(schedulerProvider.ioDispatcher())
            .A(schedulerProvider.defaultDispatcher())
    }
}
