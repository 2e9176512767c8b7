/*
 * Builds the safe zone rows on demand as a Callable: it gathers visible profiles into an id-keyed
 * map, selects the default devices, and maps each safe zone through SafeZoneRowMapper to a sort
 * key carrying its profiles. The returned list follows the natural order of SafeZoneSortKey. As a
 * side effect it clears the store's allowed device types before reading the zones.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

public final class SafeZoneListLoader implements Callable
{
    public final SafeZonesActivity activity;

    public SafeZoneListLoader(SafeZonesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Object call()
    {
        List<Profile> all = activity.safeZoneStore.getProfileService().getAll();
        ArrayList list = new ArrayList();
        Iterator<Profile> iterator = all.iterator();
        while (iterator.hasNext()) {
            Profile profile = iterator.next();
            if (profile.isVisible()) {
                list.add(profile);
            }
        }
        int capacity = u2.d.i0.a.S(u2.d.i0.a.p(list, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        // LinkedHashMap keeps the visible profiles in the service's order, and the capacity is
        // floored at 16, the default table size, for small lists.
        Map map = new LinkedHashMap<>(initialCapacity);
        for (Object o : list) {
            Profile profile = (Profile) o;
            Long id = profile.getId();
            // A profile with a null id would throw here, in longValue.
            map.put(id.longValue(), profile);
        }
        List<Device> devices = activity.safeZoneStore.getDeviceService().getAll();
        List defaultDevices = (List) devices.stream().filter(Device::isDefault).collect(Collectors.toList());
        activity.safeZoneStore.getAllowedDeviceTypes().clear();
        List<SafeZone> safeZones = activity.safeZoneStore.getSafeZoneService().getSafeZones();
        return (List) safeZones.stream().map(new SafeZoneRowMapper(activity, defaultDevices, map)).sorted().collect(Collectors.toList());
    }
}
