/*
 * Builds a lookup table that maps each DayOfWeek ordinal to the day's position in a week that
 * starts on Sunday, filled once when the class loads.
 */
package app.quietmode;

import java.time.DayOfWeek;

/**
 * Position of each day of the week, counted from Sunday as 1.
 */
public final class WeekdaySwitchMap {
    /**
     * Indexed by DayOfWeek.ordinal(), so the array length is seven and all seven slots are set
     * below.
     */
    public static final int[] $SwitchMap$j$$time$DayOfWeek = new int[DayOfWeek.values().length];

    static {
        // SUNDAY's ordinal is 6, so slot 6 holds 1, while MONDAY (ordinal 0) gets 2.
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.SUNDAY.ordinal()] = 1;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.MONDAY.ordinal()] = 2;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.TUESDAY.ordinal()] = 3;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.WEDNESDAY.ordinal()] = 4;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.THURSDAY.ordinal()] = 5;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.FRIDAY.ordinal()] = 6;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.SATURDAY.ordinal()] = 7;
    }
}
