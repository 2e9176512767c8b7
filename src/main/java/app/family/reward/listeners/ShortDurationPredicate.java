/*
 * Stateless predicate that passes profile time limits with a duration below 720 minutes, shared
 * through INSTANCE.
 */
package app.family.reward.listeners;

import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit;

import java.util.function.Predicate;

public final class ShortDurationPredicate implements Predicate {
    public static final ShortDurationPredicate INSTANCE = new ShortDurationPredicate();

    @Override
    public final boolean test(Object o) {
        ProfileTimeLimit profileTimeLimit = (ProfileTimeLimit) o;
        // shorter than 12 hours
        return profileTimeLimit.getDuration().toMinutes() < 720L;
    }
}
