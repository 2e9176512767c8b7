/*
 * Builds both halves of the history result from the same event list. The map comes from
 * buildHistoryEntries, using the eight notification types, the "All" key, every profile from
 * profileService and the given profile id. The day-selector data comes from the same events with
 * the given date and true. Each emission rebuilds both.
 */
package app.family.history.ui

import app.ui.lists.HistoryDeviceFilterAdapter.HistoryFilterDeviceItem as DeviceFilterItem
import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import java.util.Date

class HistoryResultMapper(private val viewModel: FamilyHistoryProvider,
                          private val profiles: List<DeviceFilterItem>,
        private val profileId: Long, private val date: Date?):
        io.reactivex.functions.Function<List<FamilyEvent<*>>, Pair<Map<String,
        List<HistoryItemEntry>>, DaySelectorData>> {
    override fun apply(familyEvents: List<FamilyEvent<*>>): Pair<Map<String, List<HistoryItemEntry>>, DaySelectorData> =
            Pair( viewModel.historyHelper.buildHistoryEntries(familyEvents,
            FamilyHistoryProvider.notificationTypes, "All", viewModel.profileService.all, profileId), viewModel.historyHelper.buildDaySelectorDataFromEvents(familyEvents, date, true))
}
