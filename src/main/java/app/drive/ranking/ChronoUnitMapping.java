/*
 * Maps ChronoUnit ordinals to case numbers: MONTHS gives 1, every other unit stays 0.
 */
package app.drive.ranking;

import java.time.temporal.ChronoUnit;

public final class ChronoUnitMapping {
    public static final int[] $SwitchMap$j$$time$temporal$ChronoUnit = new int[ChronoUnit.values().length];

    static {
        $SwitchMap$j$$time$temporal$ChronoUnit[ChronoUnit.MONTHS.ordinal()] = 1;
    }
}
