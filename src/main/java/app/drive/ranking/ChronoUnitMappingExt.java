/*
 * Keeps two lookup arrays indexed by ChronoUnit ordinal with identical contents: WEEKS gives 1,
 * MONTHS gives 2, and every other unit stays 0.
 */
package app.drive.ranking;

import java.time.temporal.ChronoUnit;

public final class ChronoUnitMappingExt {
    public static final int[] $SwitchMap$j$$time$temporal$ChronoUnit = new int[ChronoUnit.values().length];
    /**
     * Final but left unassigned here, so the static block must assign it exactly once before any
     * read.
     */
    public static final int[] $SwitchMap$j$$time$temporal$ChronoUnit$;

    static {
        $SwitchMap$j$$time$temporal$ChronoUnit[ChronoUnit.WEEKS.ordinal()] = 1;
        $SwitchMap$j$$time$temporal$ChronoUnit[ChronoUnit.MONTHS.ordinal()] = 2;
        $SwitchMap$j$$time$temporal$ChronoUnit$ = new int[ChronoUnit.values().length];
        $SwitchMap$j$$time$temporal$ChronoUnit$[ChronoUnit.WEEKS.ordinal()] = 1;
        $SwitchMap$j$$time$temporal$ChronoUnit$[ChronoUnit.MONTHS.ordinal()] = 2;
    }
}
