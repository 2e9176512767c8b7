/*
 * Supplies the profile as a Single, either fetched directly or fetched after a refresh completes,
 * with both paths set up on the same schedulers.
 */
package app.onboarding.profile

import app.family.devices.ParentalControlApi
import app.family.devices.ProfileRepository
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Single

class ProfileLoader(
    val profileService: ProfileRepository,
    val parentalControlsService: ParentalControlApi,
    val schedulerProvider: DispatcherProvider
) {

    fun observeProfile(): Single<Profile> {
        // Subscription runs on the default dispatcher and results are delivered on the io
        // dispatcher.
        return profileService.fetchAccount()
            .observeOn(schedulerProvider.ioDispatcher())
            .subscribeOn(schedulerProvider.defaultDispatcher())
    }

    fun refreshProfile(): Single<Profile> {
        // andThen starts fetchAccount only after refresh completes; if refresh errors, the fetch
        // is skipped and that error is emitted.
        return profileService.refresh()
            .andThen(profileService.fetchAccount())
            .observeOn(schedulerProvider.ioDispatcher())
            .subscribeOn(schedulerProvider.defaultDispatcher())
    }
}
