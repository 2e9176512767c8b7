package app.family.devicetracking;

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
}
