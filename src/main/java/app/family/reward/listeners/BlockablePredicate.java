/*
 * Keeps the profile time limits whose blockable value is not in the given set, for use with
 * Stream.filter or similar. With a set holding one blockable, limits of that blockable test false
 * and the rest test true.
 */
package app.family.reward.listeners;

import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit;

import java.util.Set;
import java.util.function.Predicate;

public final class BlockablePredicate implements Predicate {
    public final Set blockedTypes;

    public BlockablePredicate(Set blockedTypes) {
        this.blockedTypes = blockedTypes;
    }

    @Override
    public final boolean test(Object o) {
        // The cast throws ClassCastException for anything that is not a ProfileTimeLimit.
        ProfileTimeLimit profileTimeLimit = (ProfileTimeLimit) o;
        return !this.blockedTypes.contains(profileTimeLimit.getBlockable());
    }
}
