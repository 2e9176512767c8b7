/*
 * Holds the services used to build family history and filters the built entries for one profile
 * and one selected day. Entries arrive as a map keyed by device udid, plus an "All" key.
 * allProfile is the sentinel that picks the "All" list. notificationTypes lists the event types
 * passed to the history builder.
 */
package app.family.history.ui

import app.family.devicetracking.FamilyHistoryBuilder
import app.family.devices.AccountRepository
import app.family.devices.DeviceAccessPolicy
import app.family.devices.DeviceRepository
import app.family.devices.FamilyEventRepository
import app.family.devices.ProfileRepository
import app.ui.lists.HistoryDeviceFilterAdapter.HistoryFilterDeviceItem as DeviceFilterItem
import app.ui.util.DispatcherProvider
import app.ui.util.UnsetValues
import com.dallenia.safepath.family.core.data.model.DaySelectorDay
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.notification.NotificationType

class FamilyHistoryProvider
(@JvmField val familyEventService: FamilyEventRepository,
 @JvmField val deviceService: DeviceRepository,
 @JvmField val pricePlanService: DeviceAccessPolicy,
 @JvmField val schedulerProvider: DispatcherProvider,
 @JvmField val historyHelper: FamilyHistoryBuilder,
 @JvmField val profileService: ProfileRepository,
 @JvmField val accountService: AccountRepository) {

    // The sentinel is matched by reference in filterHistory, so another Profile with the same id
    // does not count as the all profile.
    @JvmField
    var allProfile: Profile =Profile().also { it.id = UnsetValues.UNSET_VALUE }

    fun filterHistory(
            eventMap: Map<String, List<HistoryItemEntry>>?,
            profile: Profile?,
            profiles: List<DeviceFilterItem>?,
            selectedDate: DaySelectorDay?): List<HistoryItemEntry> {

        // Any null input gives an empty list, not an error.
        if (selectedDate == null || profile == null || profiles == null || eventMap == null) {
            return emptyList()
        } else {

            val history: MutableList<HistoryItemEntry> = arrayListOf()
            // Only the exact allProfile instance takes this branch. It keeps the "All" entries for
            // which K0 returns true on the event date and the selected date.
            if(profile === allProfile){
                //use all values
                if(eventMap != null) {
                    eventMap["All"]?.let {
                        history.addAll(it.filter {
                            b.l.e.x.h.K0(it.event.date, selectedDate!!.date)
                        })
                    }
                }
                return history
            }else {
                profile?.let {
                    // Other profiles only select this branch. A key is used only when some filter
                    // item has that udid. Example: with keys "All", "u1" and "u2" and filter udids
                    // only "u1", just the entries under "u1" pass on to K0. The result follows map
                    // key order, then entry order.
                    eventMap?.keys?.forEach { key ->
                        profiles?.firstOrNull {
                            it.udid == key
                        }?.let { profileLocal ->
                            eventMap[key]?.let {
                                history.addAll(it.filter {
                                    b.l.e.x.h.K0(it.event.date, selectedDate!!.date)
                                })
                            }
                        }
                    }
                }
            }

            return history.toList()
        }
    }

    /** The name the device filter uses for filterHistory. */
    fun buildEvents(
            eventMap: Map<String, List<HistoryItemEntry>>?,
            profile: Profile?,
            profiles: List<DeviceFilterItem>?,
            selectedDate: DaySelectorDay?): List<HistoryItemEntry> = filterHistory(eventMap, profile, profiles, selectedDate)

    companion object {

        // These eight types are passed to buildHistoryEntries by HistoryResultMapper.
        val notificationTypes = listOf(NotificationType.SafeZoneEvent,
                NotificationType.PanicAlertEvent,
                NotificationType.CheckInEvent,
                NotificationType.LightSensorStateChanged,
                NotificationType.BatteryStateChanged,
                NotificationType.PlaceVisited,
                NotificationType.Waypoint,
                NotificationType.Trip)

    }
}
