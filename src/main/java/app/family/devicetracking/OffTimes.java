package app.family.devicetracking;

import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType;
import java.util.ArrayList;
import com.dallenia.safepath.family.core.data.model.ProfileOffTime;
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeExtension;

import java.time.LocalDate;
import java.util.List;

/**
 * Rules on a profile's off-times.
 */
public final class OffTimes {

    private OffTimes() {
    }

    /** True when one of the off-time's extensions is dated today. */
    public static boolean hasExtensionToday(ProfileOffTime offTime) {
        List<ProfileOffTimeExtension> extensions = offTime.getExtensions();
        if (extensions == null) {
            return false;
        }
        LocalDate today = LocalDate.now();
        for (ProfileOffTimeExtension extension : extensions) {
            if (today.equals(extension.getDate())) {
                return true;
            }
        }
        return false;
    }

    /** The enabled off-times of a profile's list that are plain off-times (not bedtimes). */
    public static List<ProfileOffTime> getActiveOffTimes(List<ProfileOffTime> offTimes) {
        List<ProfileOffTime> active = new ArrayList<>();
        if (offTimes == null) {
            return active;
        }
        for (ProfileOffTime offTime : offTimes) {
            if (offTime.getType() == ProfileOffTimeType.OffTime && offTime.getEnabled()) {
                active.add(offTime);
            }
        }
        return active;
    }

    /** True when a weeknight or weekend bedtime already has an extension dated today. */
    public static boolean hasBedTimeToday(List<ProfileOffTime> offTimes) {
        if (offTimes == null) {
            return false;
        }
        for (ProfileOffTime offTime : offTimes) {
            if (offTime.getType() != ProfileOffTimeType.OffTime && offTime.getType() != null
                    && hasExtensionToday(offTime)) {
                return true;
            }
        }
        return false;
    }
}
