/*
 * Turns an account into a Flowable of history data. It requests the account's events with every
 * filter argument null. HistoryResultMapper then maps each emitted event list to a history map and
 * day-selector data. The request is subscribed on the default dispatcher.
 */
package app.family.history.ui

import app.ui.lists.HistoryDeviceFilterAdapter.HistoryFilterDeviceItem as DeviceFilterItem
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import java.util.Date

class FamilyEventsLoader(val viewModel: FamilyHistoryProvider,
        private val profiles: List<DeviceFilterItem>, private val date: Date?) :
        io.reactivex.functions.Function<Account, io.reactivex.Flowable<Pair<Map<String,
        List<HistoryItemEntry>>, DaySelectorData>>> {

    override fun apply(account: Account): io.reactivex.Flowable<Pair<Map<String, List<HistoryItemEntry>>, DaySelectorData>> {


        // The current device's profile is read once, when apply runs, not again for each emission.
        val profileId = viewModel.deviceService.get().profile
        return viewModel.familyEventService.getAccountEvents(account.id, null, null,null, null).map(
                HistoryResultMapper(viewModel, profiles,profileId, date)).subscribeOn(viewModel.schedulerProvider.defaultDispatcher())
    }
}
