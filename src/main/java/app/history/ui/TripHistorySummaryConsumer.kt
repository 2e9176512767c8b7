package app.history.ui

import com.dallenia.safepath.family.core.activity.history.TripHistoryActivity
import com.dallenia.safepath.family.core.data.model.DaySelectorDay
import com.dallenia.safepath.family.core.data.model.FamilyEventSummary
import io.reactivex.functions.Consumer
import java.util.Date

class TripHistorySummaryConsumer<T>(private val activity: TripHistoryActivity) : Consumer<T> {

    @Override
    override fun accept(familyEventsSummary: T) {
        // Throws ClassCastException unless the summary is a List.
        activity.daySelectorData = activity.familyHistoryBuilder
            .buildDaySelectorData((familyEventsSummary as List<FamilyEventSummary>).toMutableList(), null, false)
        activity.daySelectorData?.run {
            activity.daySelectorViewContainer.setDaySelectorData(this)
            activity.daySelectorViewContainer.setDaySelectedListener(activity)
            // Loads the picked day's trips; falls back to the current date when days is null or
            // no day is picked.
            activity.onDaySelected(this.days?.getOrNull(this.getDayIndex()) ?: DaySelectorDay(Date()))
        }
    }
}
