/*
 * Tables mapping a ChronoUnit ordinal to a switch case number. The first gives WEEKS 1 and MONTHS
 * 2, the second gives only WEEKS 1, and every other unit reads 0.
 */
package app.family.devicetracking;

import java.time.temporal.ChronoUnit;

public final class ChronoUnitSwitchMaps {
  public static final int[] $SwitchMap$j$$time$temporal$ChronoUnit = new int[ChronoUnit.values().length];
  public static final int[] $SwitchMap$j$$time$temporal$ChronoUnit$;

  static {
    $SwitchMap$j$$time$temporal$ChronoUnit[ChronoUnit.WEEKS.ordinal()] = 1;
    $SwitchMap$j$$time$temporal$ChronoUnit[ChronoUnit.MONTHS.ordinal()] = 2;
    $SwitchMap$j$$time$temporal$ChronoUnit$ = new int[ChronoUnit.values().length];
    $SwitchMap$j$$time$temporal$ChronoUnit$[ChronoUnit.WEEKS.ordinal()] = 1;
  }
}
