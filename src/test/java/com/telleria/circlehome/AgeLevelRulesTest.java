package com.telleria.circlehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telleria.circlehome.filter.model.FilterSetting;
import com.telleria.circlehome.model.BedTimeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The profile age level rules that the filter and bedtime screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AgeLevelRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static FilterSetting visibleFor(String... levels) {
        FilterSetting setting = new FilterSetting();
        setting.setVisibleFor(levels);
        return setting;
    }

    @Test
    public void filterIsActionableFromItsLowestListedLevelUpAndNeverForNone() {
        FilterSetting teenAndUp = visibleFor("Teen", "Bogus");
        assertFalse(teenAndUp.isActionableForAgeLevel("Pre-K"));
        assertFalse(teenAndUp.isActionableForAgeLevel("kid"));
        assertTrue(teenAndUp.isActionableForAgeLevel("Teen"));
        assertTrue(teenAndUp.isActionableForAgeLevel("Adult"));
        assertFalse(teenAndUp.isActionableForAgeLevel("None"));
        assertFalse(teenAndUp.isActionableForAgeLevel("Unknown"));
        assertTrue(visibleFor("OnRequest").isActionableForAgeLevel("Pre-K"));
        assertFalse(visibleFor("Bogus").isActionableForAgeLevel("Adult"));
    }

    @Test
    public void bedtimeDefaultsFollowTheAgeLevel() {
        assertBedtime(new BedTimeInfo(context, "Pre-K"), 18, 30, 8);
        assertBedtime(new BedTimeInfo(context, "Kid"), 19, 0, 8);
        assertBedtime(new BedTimeInfo(context, "Teen"), 21, 0, 8);
        assertBedtime(new BedTimeInfo(context, "Adult"), 22, 0, 7);
        assertBedtime(new BedTimeInfo(context, "Something else"), 22, 0, 5);
    }

    private static void assertBedtime(BedTimeInfo info, int bedHour, int bedMinute, int awakeHour) {
        Calendar bed = Calendar.getInstance();
        bed.setTime(info.getBedTime());
        Calendar awake = Calendar.getInstance();
        awake.setTime(info.getAwakeTime());
        assertEquals(bedHour, bed.get(Calendar.HOUR_OF_DAY));
        assertEquals(bedMinute, bed.get(Calendar.MINUTE));
        assertEquals(awakeHour, awake.get(Calendar.HOUR_OF_DAY));
    }
}
