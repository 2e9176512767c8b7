/*
 * A predicate that accepts only weekday or weekend bed-time off times and rejects every other
 * ProfileOffTimeType.
 */
package app.family.parentalcontrol

import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import java.util.function.Predicate

object BedTimeOffTimeFilter: Predicate<ProfileOffTime> {
    override fun test(offTime: ProfileOffTime) =
        offTime.type == ProfileOffTimeType.BedTimeWeekday ||
                offTime.type == ProfileOffTimeType.BedTimeWeekend
}
