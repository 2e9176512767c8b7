/*
 * A flat-map step that, for child profiles, completes the parental controls setup before passing
 * the profile on. Any other profile type passes through at once.
 */
package app.onboarding.profile

import app.helpers.Helpers
import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleJust
import io.reactivex.Single

class ProfileOnboardingMapper(val activity: PrivacyStatementActivity) : Function<Profile, Single<Profile>> {

    override fun apply(profile: Profile): Single<Profile> {
        // schedulerProvider and parentalControlsService are taken from the activity's
        // onboardingViewModel. If the setup fails, the returned Single errors and the profile is
        // never emitted.
        return activity.onboardingViewModel.run {
            (if (profile.type == ProfileType.Child)
                Helpers.resolveWithCheck(schedulerProvider, parentalControlsService.setUp().subscribeOn(schedulerProvider.defaultDispatcher()),
                        "parentalControlsService.\u2026n(schedulerProvider.ui())")
            else io.reactivex.Completable.complete())
                .andThen(SingleJust(profile))
        }
    }
}
