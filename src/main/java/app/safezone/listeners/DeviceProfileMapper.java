/*
 * Maps a Device to the Profile stored under its getProfile() key in the given map; a missing key
 * yields null, which SafeZoneRowMapper filters out with nonNull.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.Map;
import java.util.function.Function;

public final class DeviceProfileMapper implements Function
{
    public final Map profiles;

    public DeviceProfileMapper(Map profiles)
    {
        this.profiles = profiles;
    }

    @Override
    public final Object apply(Object o)
    {
        Device device = (Device) o;
        return (Profile) profiles.get(device.getProfile());
    }
}
