/*
 * Maps ChronoUnit ordinals to case numbers for a switch: WEEKS gives 1, MONTHS gives 2, and all
 * other units stay 0.
 */
package app.drive.ranking;

import java.time.temporal.ChronoUnit;

public final class ChronoUnitMappingAlt {
    public static final int[] $SwitchMap$j$$time$temporal$ChronoUnit = new int[ChronoUnit.values().length];

    static {
        $SwitchMap$j$$time$temporal$ChronoUnit[ChronoUnit.WEEKS.ordinal()] = 1;
        $SwitchMap$j$$time$temporal$ChronoUnit[ChronoUnit.MONTHS.ordinal()] = 2;
    }
}
