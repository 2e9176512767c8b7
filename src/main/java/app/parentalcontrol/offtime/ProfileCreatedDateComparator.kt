/*
 * Orders the owners of a shared off time by creation date, oldest first; compareValues puts a null
 * date before any date. Only createdAt is read; the constructor arguments play no part.
 */
package app.parentalcontrol.offtime

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTimeProfile

internal class ProfileCreatedDateComparator(private val profile: Profile,
                                           unused: ExistingOffTimeLoader,
                                           unused2: MutableList<ExistingOffTime>) :
        Comparator<ExistingOffTimeProfile> {

    override fun compare(o1: ExistingOffTimeProfile, o2: ExistingOffTimeProfile) =
            compareValues(o1.createdAt, o2.createdAt)
}
