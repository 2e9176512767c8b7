/*
 * Matches reward time limits whose date equals the given LocalDate.
 */
package app.family.reward.listeners;

import com.dallenia.safepath.family.core.data.model.ProfileRewardTimeLimit;

import java.time.LocalDate;

import java.util.Objects;
import java.util.function.Predicate;

public final class DatePredicate implements Predicate {
    public final LocalDate date;

    public DatePredicate(LocalDate localDate) {
        this.date = localDate;
    }

    @Override
    public final boolean test(Object o) {
        ProfileRewardTimeLimit profileRewardTimeLimit = (ProfileRewardTimeLimit) o;
        // Objects.equals lets a null date on either side match only a null date, without throwing.
        return Objects.equals(profileRewardTimeLimit.getDate(), this.date);
    }
}
