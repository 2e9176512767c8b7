/*
 * Stateless zip function that packs a profile and three flags into a Quadruple. The order matches
 * the one ProfileBindConsumer destructures, so the argument order in both places must stay in
 * step.
 */
package app.profile.settings

import app.ui.util.Quadruple
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function4

object ProfileStateCombiner : Function4<Profile,
        Boolean,
        Boolean,
        Boolean,
        Quadruple<Profile, Boolean, Boolean, Boolean>> {
    override fun apply(
            profile: Profile,
            isOwnProfile: Boolean,
            isAdminAccess: Boolean,
            isDriveEnabledInPricePlan: Boolean
    ) = Quadruple(profile, isOwnProfile, isAdminAccess, isDriveEnabledInPricePlan)
}
