/*
 * Bundles the repositories, history builder and geocoder that the history screens use, so that
 * mappers such as FamilyEventsToHistoryMapper reach them through one object. It also turns a
 * location into a display name and holds the list of event types passed to the history entry
 * builder.
 */
package app.history.ui

import android.location.Location
import app.family.devices.DeviceRepository
import app.family.devices.FamilyEventRepository
import app.family.devices.ProfileRepository
import app.family.devices.SafeZoneRepository
import app.family.devicetracking.FamilyHistoryBuilder
import app.location.api.LocationGeocoder
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.SafeZone
import com.dallenia.safepath.family.core.data.model.notification.NotificationType

class HistoryInteractor(
    val profileService: ProfileRepository,
    val deviceService: DeviceRepository,
    val safeZoneService: SafeZoneRepository,
    val familyEventService: FamilyEventRepository,
    val historyHelper: FamilyHistoryBuilder,
    val geocoding: LocationGeocoder
) {

    /**
     * Returns the name of the first safe zone for which b.l.e.x.h.w0 accepts the location. If no
     * zone matches, it asks the geocoder for an address at the latitude and longitude and passes
     * that address through b.l.e.x.h.o0. Each unmatched location costs one geocoder call.
     */
    fun resolveLocationName(location: Location, safeZones: List<SafeZone>): String {
        return safeZones.find {
            b.l.e.x.h.w0(
                location,
                it
            )
        }?.name ?: b.l.e.x.h.o0(geocoding.getAddress(location.latitude,
            location.longitude))
    }

    companion object {
        val HISTORY_EVENT_TYPES =
            listOf(
                NotificationType.CheckInEvent,
                NotificationType.SafeZoneEvent,
                NotificationType.PlaceVisited,
                NotificationType.PanicAlertEvent,
                NotificationType.Waypoint,
                NotificationType.Trip
            )
    }

    fun findProfile(profileId: Long): Profile? {
        return profileService.getProfile(profileId)
    }
}
