/*
 * Maps a FamilyEventSummary to its date, as a java.util.function.Function for stream map calls.
 */
package app.family.devicetracking

import com.dallenia.safepath.family.core.data.model.FamilyEventSummary
import java.util.Date
import java.util.function.Function

object SummaryDateExtractor: Function<FamilyEventSummary, Date> {
    override fun apply(obj: FamilyEventSummary) = obj.date
}
