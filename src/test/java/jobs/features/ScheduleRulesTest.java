package jobs.features;

import static org.junit.Assert.assertEquals;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import app.family.parentalcontrol.TimeLimitDayPredicate;
import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit;

/**
 * The rule the time-limit screens and the dashboard rest on: of a profile's time limits, a day
 * takes those whose days hold its weekday (school-day limits on a Monday, weekend limits on a
 * Saturday, none of either on the other).
 */
public class ScheduleRulesTest {

    private static ProfileTimeLimit limit(String id, DayOfWeek... days) {
        ProfileTimeLimit limit = new ProfileTimeLimit();
        limit.setId(id);
        limit.setDays(Arrays.asList(days));
        return limit;
    }

    private static List<String> limitsOn(LocalDate date, List<ProfileTimeLimit> limits) {
        return limits.stream().filter(new TimeLimitDayPredicate(date)).map(ProfileTimeLimit::getId).collect(Collectors.toList());
    }

    @Test
    public void aDayTakesOnlyTheLimitsOfItsWeekday() {
        List<ProfileTimeLimit> limits = Arrays.asList(
                limit("school-days", DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY),
                limit("weekend", DayOfWeek.SATURDAY, DayOfWeek.SUNDAY));

        assertEquals(Arrays.asList("school-days"), limitsOn(LocalDate.of(2027, 1, 4), limits));
        assertEquals(Arrays.asList("weekend"), limitsOn(LocalDate.of(2027, 1, 9), limits));
        assertEquals(Arrays.asList(), limitsOn(LocalDate.of(2027, 1, 10), Arrays.asList(limits.get(0))));
    }
}
