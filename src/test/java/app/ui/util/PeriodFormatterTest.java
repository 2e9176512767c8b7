package app.ui.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.StringResources;

/** Durations shown on the usage and trip screens: one unit, or hours and minutes together. */
@RunWith(RobolectricTestRunner.class)
public class PeriodFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void durationUnderADayShowsHoursAndMinutesOrOneUnit() {
        assertEquals("1h 30m", PeriodFormatter.formatDuration(context, 5400));
        assertEquals("2h", PeriodFormatter.formatDuration(context, 7200));
        assertEquals("45m", PeriodFormatter.formatDuration(context, 2700));
    }

    @Test
    public void durationOfADayOrMoreShowsDaysOnly() {
        assertEquals(context.getString(StringResources.short_period_days, 1),
                PeriodFormatter.formatDuration(context, 90000 + 1800));
    }

    @Test
    public void periodShowsOnlyTheLargestWholeUnit() {
        assertEquals("1 hour", PeriodFormatter.formatPeriod(context, 5400, false));
    }
}
