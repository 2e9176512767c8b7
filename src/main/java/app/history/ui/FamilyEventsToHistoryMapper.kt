/*
 * Turns a flat list of family events into two maps: history entries from the shared history
 * builder, and day selector data keyed by device udid. For each device, trip start and end
 * addresses are resolved first, through safe zone names or the geocoder. Non-trip events that fall
 * inside a trip's time span are then dropped before that device's day selector data is built, so
 * in the day selector such a span is represented by the trip alone. An empty input returns two
 * empty maps without touching the interactor.
 */
package app.history.ui

import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import com.dallenia.safepath.family.core.data.model.notification.Trip
import io.reactivex.Single
import io.reactivex.functions.Function

class FamilyEventsToHistoryMapper(
    private val interactor: HistoryInteractor,
    private val profile: Profile
) : Function<List<FamilyEvent<*>>, Single<Pair<Map<String, List<HistoryItemEntry>>, Map<String, DaySelectorData>>>> {

    override fun apply(events: List<FamilyEvent<*>>): Single<Pair<Map<String, List<HistoryItemEntry>>, Map<String, DaySelectorData>>> {
        return if (events.isNotEmpty()) {
            val eventsByUdid = events.groupBy { familyEvent -> familyEvent.udid }

            val daySelectorDataByUdid = eventsByUdid.mapValues {

                var trips = mutableListOf<Trip>()

                val historyHelper = interactor.historyHelper
                val safeZones = interactor.safeZoneService.safeZones

                // Addresses are written into the Trip objects in place. mapValues runs eagerly,
                // before buildHistoryEntries below, so the events passed to it already carry the
                // resolved addresses.
                it.value.forEach { familyEvent ->
                    if (familyEvent.type == NotificationType.Trip) {
                        (familyEvent.data as Trip).startAddress = interactor.resolveLocationName(
                            (familyEvent.data as Trip).startLocation,
                            safeZones
                        )

                        (familyEvent.data as Trip).endAddress = interactor.resolveLocationName(
                            (familyEvent.data as Trip).endLocation,
                            safeZones
                        )

                        trips.add((familyEvent.data as Trip))
                    }
                }

                var tempEvents = it.value
                if (trips.isNotEmpty()) {
                    // Both trip bounds are inclusive. Example: a trip from 10:00 to 10:30 drops a
                    // waypoint at 10:15 and one at exactly 10:30, but keeps one at 10:31.
                    tempEvents = tempEvents.filter { familyEvent ->
                        familyEvent.type == NotificationType.Trip ||
                                (trips.count { trip ->
                                    trip.startedAt.time <= familyEvent.date.time && familyEvent.date.time <= trip.endedAt.time
                                } == 0)
                    }
                }

                historyHelper.buildDaySelectorDataFromEvents(tempEvents, null, false)
            }

            // Built from the unfiltered events, so events inside trips still appear here.
            // HISTORY_EVENT_TYPES and the single profile are passed along.
            val historyGroupMap = interactor.historyHelper.buildHistoryEntries(
                events, HistoryInteractor.HISTORY_EVENT_TYPES, null, listOf(profile), profile.id
            )
            Single.just(Pair(historyGroupMap, daySelectorDataByUdid))
        } else {
            Single.just(Pair(mapOf<String, List<HistoryItemEntry>>(), mapOf<String, DaySelectorData>()))
        }
    }
}
