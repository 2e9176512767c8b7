/*
 * Turns a location into a readable place name. The first stored safe zone that
 * NearbySafeZoneFilter accepts supplies the name. Otherwise the geocoder's address for the
 * coordinates is used. The work is deferred until subscription and arrives on the ui scheduler.
 */
package app.contacts.provision

import android.location.Location
import app.family.devices.DeviceRepository
import app.family.devices.FamilyEventRepository
import app.family.devices.ProfileRepository
import app.family.devices.SafeZoneRepository
import app.location.api.LocationGeocoder
import app.ui.util.DispatcherProvider
import b.l.e.x.h
import com.dallenia.safepath.family.core.data.model.SafeZone
import io.reactivex.functions.Function
import io.reactivex.Single

class LocationNameResolver(
    val geocoding: LocationGeocoder,
    val schedulerProvider: DispatcherProvider,
    val safeZoneService: SafeZoneRepository,
    val familyEventService: FamilyEventRepository,
    val profileService: ProfileRepository,
    val deviceService: DeviceRepository
) {

    /** Name of the safe zone containing the location, or its geocoded address otherwise. */
    fun resolveLocationName(location: Location): Single<String> {
        // Safe zone lookup and geocoding run on the io scheduler once subscribed, and the
        // resulting name is delivered on the ui scheduler.
        return io.reactivex.internal.operators.single.SingleJust(location)
            .map(Function<Location, String> { loc ->
                val zone: SafeZone? = safeZoneService.getSafeZones().stream().filter(NearbySafeZoneFilter(loc))
                    .findFirst().orElse(null)
                // A matching zone's name always wins; the geocoder is called only when no zone
                // matches, and its result passes through h.o0.
                if (zone != null) zone.name else h.o0(geocoding.getAddress(loc.latitude, loc.longitude))

            })
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.io())
    }
}
