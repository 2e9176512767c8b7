package app.family.devicetracking;

import com.dallenia.safepath.family.core.data.model.Recurrence;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * Analytics labels of a schedule (alarm, quiet mode): its days and its start time of day.
 */
public final class ScheduleLabels {

    private static final DateTimeFormatter TIME_OF_DAY = DateTimeFormatter.ofPattern("HH:mm", Locale.US);

    private ScheduleLabels() {
    }

    /** The weekdays as comma-separated three-letter names ("MON,WED"), else the recurrence type; "" for none. */
    public static String describeDays(Recurrence recurrence) {
        if (recurrence == null) {
            return "";
        }
        List<DayOfWeek> days = recurrence.getDays();
        if (days == null || days.isEmpty()) {
            return recurrence.getType() != null ? recurrence.getType().name() : "";
        }
        StringBuilder label = new StringBuilder();
        for (DayOfWeek day : days) {
            if (label.length() > 0) {
                label.append(',');
            }
            label.append(day.name(), 0, 3);
        }
        return label.toString();
    }

    /** The time as 24-hour "HH:mm"; "" for none. */
    public static String describeTimeOfDay(LocalTime time) {
        return time == null ? "" : TIME_OF_DAY.format(time);
    }
}
