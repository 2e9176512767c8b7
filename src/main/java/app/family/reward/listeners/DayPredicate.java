/*
 * Matches profile time limits whose day set contains the given day of the week. For example, a
 * limit for MONDAY and FRIDAY passes for FRIDAY and fails for SUNDAY.
 */
package app.family.reward.listeners;

import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit;

import java.time.DayOfWeek;

import java.util.function.Predicate;

public final class DayPredicate implements Predicate {
    public final DayOfWeek dayOfWeek;

    public DayPredicate(DayOfWeek dOW) {
        this.dayOfWeek = dOW;
    }

    @Override
    public final boolean test(Object o) {
        ProfileTimeLimit profileTimeLimit = (ProfileTimeLimit) o;
        // A null day set throws here.
        return profileTimeLimit.getDays().contains(this.dayOfWeek);
    }

}
