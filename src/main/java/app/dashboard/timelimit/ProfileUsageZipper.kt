/*
 * Packs the profile, usage list and category map into one Triple. It serves as the zip function in
 * TimeLimitViewModel, so ChildTimeLimitMapper can take all three as one input.
 */
package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.InternetUsageItem
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import io.reactivex.functions.Function3

/**
 * Zips elements to triple to be transformed to a list of time limits
 */
object ProfileUsageZipper : Function3<Profile, List<InternetUsageItem>,
        Map<Int, ParentalControlCategory>, Triple<Profile, List<InternetUsageItem>,
        Map<Int, ParentalControlCategory>>> {

    override fun apply(
            profile: Profile,
            internetUsage: List<InternetUsageItem>,
            categories: Map<Int, ParentalControlCategory>
    ): Triple<Profile, List<InternetUsageItem>, Map<Int, ParentalControlCategory>> {
        // The arguments pass through without checks.
        return Triple(profile, internetUsage, categories)
    }

}
