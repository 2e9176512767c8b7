/*
 * Matches OffTime-type entries whose id equals the owning remove mapper's offTimeId, so removeIf
 * drops exactly that off time.
 */
package app.offtime.detail

import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import java.util.function.Predicate

class OffTimeIdPredicate<T>(private val owner: RemoveOffTimeMapper<*, *>) : Predicate<ProfileOffTime> {
    override fun test(t: ProfileOffTime): Boolean {
        return t?.type === ProfileOffTimeType.OffTime && t.id == owner.offTimeId
    }
}
