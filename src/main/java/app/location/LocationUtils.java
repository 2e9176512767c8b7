package app.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import app.helpers.Helpers;
import app.ui.util.DateHelper;

import com.dallenia.safepath.family.core.data.model.LocationMode;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.time.Duration;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Location-related utility methods.
 */
public class LocationUtils {
    static {
        Duration.ofMinutes(30L);
    }

    public static final Duration RECENT_LOCATION_WINDOW = Duration.ofMinutes(10);

    public static final Duration FRESH_LOCATION_WINDOW = Duration.ofMinutes(2);

    /**
     * Locations older than this get their timestamp refreshed.
     */
    public static final Duration MAX_LOCATION_AGE = Duration.ofDays(365 * 10);

    /**
     * Checks if location is enabled.
     *
     * @param context Context to use
     * @return True if the GPS or network location provider is enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER)
                || ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Refreshes a location's timestamp if it is too old.
     *
     * @param location Location to refresh.
     */
    public static void refreshStaleTimestamp(Location location) {
        if (location == null) {
            return;
        }

        Date now = new Date();
        Date timeOfAcceptance = new Date(now.getTime() - MAX_LOCATION_AGE.toMillis());

        Date locationDate = new Date(location.getTime());

        if (locationDate.before(timeOfAcceptance)) {
            timber.log.Timber.d("locationDate: %s", LocationUtils.describe(location));
            location.setTime(System.currentTimeMillis());
        }
    }

    /**
     * Determines if two locations have the same coordinates, accuracy, speed and provider.
     *
     * @param loc1 First location to compare.
     * @param loc2 Second location to compare.
     * @return True if locations are the same.
     */
    public static boolean isSameLocation(Location loc1, Location loc2) {
        if (loc1 == loc2) {
            return true;
        } else if (loc1 != null && loc2 != null) {
            return Objects.equals(loc1.getLatitude(), loc2.getLatitude())
                    && Objects.equals(loc1.getLongitude(), loc2.getLongitude())
                    && Objects.equals(loc1.getAccuracy(), loc2.getAccuracy())
                    && Objects.equals(loc1.getSpeed(), loc2.getSpeed())
                    && Objects.equals(loc1.getProvider(), loc2.getProvider());
        } else {
            return false;
        }
    }

    /**
     * Gets location mode.
     *
     * @param cx Context for settings lookup.
     * @return The current location mode, according to the device settings.
     */
    public static String getLocationMode(Context cx) {
        try {
            int locationMode = Settings.Secure.getInt(cx.getContentResolver(), Settings.Secure.LOCATION_MODE);
            switch (locationMode) {
                case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                    return LocationMode.LOCATION_MODE_SENSORS_ONLY.toString();
                case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
                    return LocationMode.LOCATION_MODE_BATTERY_SAVING.toString();
                case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                    return LocationMode.LOCATION_MODE_HIGH_ACCURACY.toString();
                case Settings.Secure.LOCATION_MODE_OFF:
                default:
                    return LocationMode.LOCATION_MODE_OFF.toString();
            }

        } catch (Settings.SettingNotFoundException e) {
            timber.log.Timber.e(e, "Cannot get location mode", new Object[0]);
            return null;
        }
    }

    /**
     * Determines if location is accurate enough (within a certain window of accuracy).
     *
     * @param location    Location to inspect.
     * @param accuracyMax The acceptable accuracy in meters or less.
     * @return True if location is accurate enough.
     */
    public static boolean isAccurateEnough(Location location, int accuracyMax) {
        return (location != null && location.getAccuracy() <= accuracyMax);
    }

    /**
     * Determines if the location is recent enough (within a certain window of time).
     *
     * @param location   Location to inspect.
     * @param ageMaximum Maximum age.
     * @return True if the location is recent enough to be useful.
     */
    public static boolean isRecent(Location location, Duration ageMaximum) {
        if (location == null) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        return (now - location.getTime()) <= ageMaximum.toMillis();
    }

    /**
     * Generates a human-readable description of the important fields of the location.
     *
     * @param location Location to describe.
     * @return Human-readable location description.
     */
    public static String describe(Location location) {
        StringBuilder sb = null;
        if (location != null) {
            sb = Helpers.newBuilder("latitude=")
                    .append(location.getLatitude())
                    .append(", longitude=")
                    .append(location.getLongitude())
                    .append(", accuracy=")
                    .append(new DecimalFormat("#.##").format(location.getAccuracy()))
                    .append(" meters, provider=")
                    .append(location.getProvider())
                    .append(", timestamp=");
            Date date = new Date(location.getTime());
            TimeZone zone = TimeZone.getDefault();
            TimeZone dateHelperZone = DateHelper.UTC;
            SimpleDateFormat format = DateHelper.createDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true);
            format.setTimeZone(dateHelperZone);
            sb.append(format.format(date))
                    .append(", speed=")
                    .append(location.getSpeed());
        }
        String description = (sb == null) ? null : sb.toString();
        return description;
    }

    /**
     * Determines if a location lies within a safe zone's circle.
     *
     * @param location Location to inspect.
     * @param safeZone Safe zone with its centre and radius in metres.
     * @return True if the location is no farther from the centre than the radius.
     */
    public static boolean isNearSafeZone(Location location, SafeZone safeZone) {
        return location.distanceTo(safeZone.getLocation()) <= safeZone.getRadius();
    }

    /**
     * The address lines of an address, comma separated, or null for no address.
     */
    public static String formatAddress(Address address) {
        return b.l.e.x.h.o0(address);
    }
}
