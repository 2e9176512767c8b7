/*
 * Filters profile off times by type, for use with java.util.function APIs such as Stream.filter.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.ProfileOffTime;
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType;

import java.util.function.Predicate;

/**
 * Matches off times of the given type.
 */
public final class OffTimeTypePredicate implements Predicate<ProfileOffTime> {

    public final ProfileOffTimeType type;

    public OffTimeTypePredicate(ProfileOffTimeType type) {
        this.type = type;
    }

    @Override
    public boolean test(ProfileOffTime offTime) {
        // The comparison uses ==, so an off time with a null type matches only when the given type
        // is also null.
        return offTime.getType() == type;
    }

}
