/*
 * Matches time limits whose days collection contains the given date's DayOfWeek, so any date
 * falling on a Monday matches limits that list MONDAY; a limit with null days throws.
 */
package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit;

import java.time.LocalDate;

import java.util.function.Predicate;

public final class TimeLimitDayPredicate implements Predicate<ProfileTimeLimit> {

    public final LocalDate date;

    public TimeLimitDayPredicate(LocalDate date) {
        this.date = date;
    }

    @Override
    public boolean test(ProfileTimeLimit limit) {
        return limit.getDays().contains(date.getDayOfWeek());
    }
}
