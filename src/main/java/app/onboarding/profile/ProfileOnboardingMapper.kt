package app.onboarding.profile

import app.helpers.Helpers
import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.functions.Function
import u2.d.f0.e.f.q
import u2.d.w

class ProfileOnboardingMapper(val activity: PrivacyStatementActivity) : Function<Profile, w<Profile>> {

    /**
     * Only Child profiles run parentalControlsService.setUp(), and other types skip it. In both
     * cases the same input profile is passed on afterward.
     */
    override fun apply(profile: Profile): w<Profile> {
        return activity.onboardingViewModel.run {
            (if (profile.type == ProfileType.Child)
                Helpers.resolveWithCheck(schedulerProvider, parentalControlsService.setUp().y(schedulerProvider.defaultDispatcher()),
                        "parentalControlsService.\u2026n(schedulerProvider.ui())")
            else u2.d.f0.e.a.e.a)
                .h(q(profile))
        }
    }
}
