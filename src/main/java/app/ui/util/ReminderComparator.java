/*
 * Orders reminders by their next occurrence date, computed against the Calendar given to the
 * constructor, with earlier dates first. Arguments are cast to Reminder, so other types throw
 * ClassCastException, and a null next date makes compareTo throw NullPointerException.
 */
package app.ui.util;

import com.dallenia.safepath.family.core.data.model.Reminder;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class ReminderComparator implements Comparator, Serializable {
    public final Calendar calendar;
    public ReminderComparator(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Reminder reminder1 = (Reminder) o1;
        Reminder reminder2 = (Reminder) o2;
        Date nextOccurenceDate1 = reminder1.getNextOccurrenceDate(calendar);
        Date nextOccurenceDate2 = reminder2.getNextOccurrenceDate(calendar);
        return nextOccurenceDate1.compareTo(nextOccurenceDate2);
    }
}
