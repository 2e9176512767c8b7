/*
 * Enriches family events in place before passing them on. For a waypoint event with a location, it
 * looks up an address through the repository's store and writes the formatted address onto the
 * waypoint. Other events, and waypoints with no location, are returned unchanged.
 */
package app.family.repository.impl;

import android.location.Location;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;
import com.dallenia.safepath.family.core.data.model.notification.Waypoint;
import io.reactivex.functions.Function;

public final class WaypointAddressResolver implements Function<FamilyEvent, FamilyEvent>
{
    public final FamilyEventRepository repository;

    public WaypointAddressResolver(FamilyEventRepository familyEventRepository)
    {
        this.repository = familyEventRepository;
    }

    @Override
    public FamilyEvent apply(FamilyEvent event)
    {
        FamilyEventRepository familyEventRepository = this.repository;
        // Waypoint events get the address of their location filled in
        if (event.getType() == NotificationType.Waypoint)
        {
            // Waypoint-type events must carry Waypoint data, or this cast throws
            // ClassCastException.
            Waypoint waypoint = (Waypoint) event.getData();
            Location location = waypoint.getLocation();
            if (location != null)
            {
                // The lookup blocks the thread running this map step until an address is returned.
                android.location.Address address = familyEventRepository.store.getAddress(location.getLatitude(), location.getLongitude());
                waypoint.setAddress(DateFormatter.formatAddress(address));
            }
        }
        return event;
    }
}
