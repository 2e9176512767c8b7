/*
 * Turns one SafeZone into a SafeZoneSortKey holding the profiles of those given devices that
 * SafeZoneDevicePredicate accepts for that zone.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class SafeZoneRowMapper implements Function
{
    public final SafeZonesActivity activity;
    public final List devices;
    public final Map profilesById;

    public SafeZoneRowMapper(SafeZonesActivity activity, List devices, Map profilesById)
    {
        this.activity = activity;
        this.devices = devices;
        this.profilesById = profilesById;
    }

    @Override
    public final Object apply(Object o)
    {
        SafeZone zone = (SafeZone) o;
        Function<Profile, String> function;
        // Devices without a mapped profile drop out as null, distinct removes profiles shared by
        // several devices (by equals), and names sort case-insensitively with a case-sensitive
        // tiebreak, so bob, alice and Alice become Alice, alice, bob.
        return new SafeZonesActivity.SafeZoneSortKey(zone,
                (List) devices.stream().filter(new SafeZoneDevicePredicate(activity, zone)).map(new DeviceProfileMapper(profilesById)).filter(Objects::nonNull).distinct()
                .sorted(Comparator.comparing(function = Profile::getName,
                String.CASE_INSENSITIVE_ORDER).thenComparing(function)).collect(Collectors.toList()));
    }
}
