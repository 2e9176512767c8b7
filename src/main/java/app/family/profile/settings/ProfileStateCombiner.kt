/*
 * Zips four streams into one Quadruple: the profile, the own-profile flag, the admin-access flag
 * and the drive-in-price-plan flag. The argument order must match the positional destructuring in
 * ProfileViewBinder.
 */
package app.family.profile.settings

import app.ui.util.Quadruple
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function4

object ProfileStateCombiner : Function4<Profile, Boolean, Boolean, Boolean, Quadruple<Profile, Boolean, Boolean, Boolean>> {
    override fun apply(
        profile: Profile,
        isOwnProfile: Boolean,
        isAdminAccess: Boolean,
        isDriveEnabledInPricePlan: Boolean
    ) = Quadruple(profile, isOwnProfile, isAdminAccess, isDriveEnabledInPricePlan)
}
