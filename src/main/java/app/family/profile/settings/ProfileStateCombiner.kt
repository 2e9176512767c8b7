package app.family.profile.settings

import app.ui.util.Quadruple
import com.dallenia.safepath.family.core.data.model.Profile
import u2.d.e0.h

/**
 * The element order must match the destructuring in ProfileViewBinder, which reads these four
 * values by position.
 */
object ProfileStateCombiner : h<Profile, Boolean, Boolean, Boolean, Quadruple<Profile, Boolean, Boolean, Boolean>> {
    override fun a(
        profile: Profile,
        isOwnProfile: Boolean,
        isAdminAccess: Boolean,
        isDriveEnabledInPricePlan: Boolean
    ) = Quadruple(profile, isOwnProfile, isAdminAccess, isDriveEnabledInPricePlan)
}
