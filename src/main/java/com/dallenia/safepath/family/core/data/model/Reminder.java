/*
 * Parcelable reminder whose schedule is a first occurrence plus a Recurrence;
 * getNextOccurrenceDate works out when it next falls, starting from a given moment. The first
 * occurrence is kept twice: as formatted text, which equals and hashCode use, and as a transient
 * Date, which the Parcel carries. getDate reads the text when it is present and the Date
 * otherwise. The computed next occurrence is cached, and only setDate and setRecurrence clear that
 * cache.
 */
package com.dallenia.safepath.family.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.util.DateHelper;
import app.ui.util.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class Reminder implements Parcelable {
    private String id;
    private Boolean enabled;
    private String title;
    /**
     * Text in FIRST_OCCURRENCE_FORMAT: a four-digit year, month and day, then T and a 24-hour time
     * with seconds. getDate uses it in preference to firstOccurrenceDate.
     */
    private String firstOccurrence;
    /**
     * Marked transient, so Java serialization and any serializer that honours the modifier skip
     * this field and firstOccurrenceDate. setDate sets firstOccurrenceDate together with
     * firstOccurrence.
     */
    private transient Date nextOccurrence;
    private transient Date firstOccurrenceDate;
    private String description;
    private Recurrence recurrence;
    private Importance importance;

    private static final String FIRST_OCCURRENCE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public Reminder() {}

    public Date getDate() {
        // After unparceling, firstOccurrence is null because only firstOccurrenceDate travels in
        // the Parcel, so the else branch supplies the date.
        if (firstOccurrence != null) {
            TimeZone timeZone = DateHelper.UTC;
            // A new formatter is made on each call rather than shared, because SimpleDateFormat
            // keeps mutable parse state.
            SimpleDateFormat sdf = new SimpleDateFormat(FIRST_OCCURRENCE_FORMAT);
            Date date = null;
            try {
                date = sdf.parse(firstOccurrence);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        } else {
            return firstOccurrenceDate;
        }
    }

    public String getDescription() {
        return description;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getId() {
        return id;
    }

    public Importance getImportance() {
        return importance;
    }

    /**
     * Works out the next occurrence at or after date, from the first occurrence and the recurrence
     * type, and caches it in nextOccurrence. It recomputes only when nothing is cached or the
     * cached value differs from date; otherwise it returns the cache. recurrence and getDate() must
     * be non-null.
     */
    public Date getNextOccurrenceDate(Calendar date) {
        if (nextOccurrence == null || nextOccurrence.after(date.getTime()) || nextOccurrence.before(date.getTime())) {
            Date initialDate = getDate();
            RecurrenceType reminderRecurrenceType = recurrence.getType();
            Date currentDate = date.getTime();

            // A moment before the first occurrence yields the first occurrence itself, whatever
            // the recurrence type.
            if (currentDate.before(initialDate)) {
                this.nextOccurrence = initialDate;
            } else {
                // cal is the moment asked about and cal1 is the first occurrence. cal2 starts as a
                // copy of the moment and takes the first occurrence's time of day, giving a
                // candidate on the current day. For example, a first occurrence at 08:30 asked
                // about at 14:00 gives today at 08:30.
                Calendar cal = Calendar.getInstance();
                cal.setTime(currentDate);

                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(initialDate);

                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(currentDate);

                cal2.set(Calendar.HOUR_OF_DAY, cal1.get(Calendar.HOUR_OF_DAY));
                cal2.set(Calendar.MINUTE, cal1.get(Calendar.MINUTE));
                cal2.set(Calendar.SECOND, cal1.get(Calendar.SECOND));
                cal2.set(Calendar.MILLISECOND, cal1.get(Calendar.MILLISECOND));

                // The switch uses the ordinal, so each branch depends on the declaration order of
                // the RecurrenceType constants; reordering them changes which branch a type takes.
                switch (reminderRecurrenceType.ordinal()) {
                    case 0: // not repeated: the first occurrence is the only one
                        nextOccurrence = initialDate;
                        // Returns early, while every other case breaks and reaches the final
                        // return.
                        return nextOccurrence;
                    case 1: // repeated every day
                        // If DeviceUtils.isTimeAfter(cal, cal1) is true, the candidate moves one
                        // day later; otherwise today's candidate is used.
                        if (DeviceUtils.isTimeAfter(cal, cal1)) {
                            cal2.add(Calendar.DATE, 1);
                            this.nextOccurrence = cal2.getTime();
                        } else {
                            this.nextOccurrence = cal2.getTime();
                        }
                        break;
                    case 2: // repeated every week
                        // Calendar numbers the weekdays from Sunday as 1 to Saturday as 7, so the
                        // difference lies between -6 and 6. With a first occurrence on Monday (2)
                        // and a moment on Wednesday (4), the difference is 2 and 5 days are added,
                        // reaching Monday. On Sunday (1) the difference is -1 and 1 day is added.
                        int dateDaysDiff = cal.get(Calendar.DAY_OF_WEEK) - cal1.get(Calendar.DAY_OF_WEEK);

                        if (dateDaysDiff != 0) {
                            cal2.add(Calendar.DAY_OF_MONTH, dateDaysDiff > 0 ? 7 - dateDaysDiff : -dateDaysDiff);
                            this.nextOccurrence = cal2.getTime();
                        } else if (DeviceUtils.isTimeAfter(cal, cal1)) {
                            cal2.add(Calendar.WEEK_OF_MONTH, 1);
                            this.nextOccurrence = cal2.getTime();
                        } else {
                            this.nextOccurrence = cal2.getTime();
                        }
                        break;

                    case 3: // repeated every month
                        int dateInstDiff = cal.get(Calendar.DAY_OF_MONTH) - cal1.get(Calendar.DAY_OF_MONTH);
                        int calDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                        int cal1DayOfMonth = cal1.get(Calendar.DAY_OF_MONTH);

                        // When today's day of month is past the first occurrence's day, or equal
                        // to it with isTimeAfter true, the result is that day in the next month.
                        // For example, a first occurrence on the 10th asked about on the 15th
                        // gives the 10th of the following month.
                        if (dateInstDiff > 0 || dateInstDiff == 0 && DeviceUtils.isTimeAfter(cal, cal1)) {
                            cal2.set(Calendar.DAY_OF_MONTH, cal1.get(Calendar.DAY_OF_MONTH));
                            cal2.add(Calendar.MONTH, 1);
                            this.nextOccurrence = cal2.getTime();
                        } else {
                            // When this month is shorter than the first occurrence's day, its last
                            // day stands in. For example, a first occurrence on the 31st asked
                            // about on the 20th of a 30-day month gives the 30th.
                            if (calDayOfMonth < cal1DayOfMonth) {
                                cal2.set(Calendar.DAY_OF_MONTH, calDayOfMonth);

                                // On that last day, with isTimeAfter true, the candidate moves to
                                // the next month and back to the first occurrence's day.
                                if (cal.get(Calendar.DAY_OF_MONTH) == calDayOfMonth && DeviceUtils.isTimeAfter(cal, cal1)) {
                                    cal2.roll(Calendar.MONTH, 1);
                                    cal2.set(Calendar.DAY_OF_MONTH, cal1.get(Calendar.DAY_OF_MONTH));
                                }
                            } else {
                                cal2.set(Calendar.DAY_OF_MONTH, cal1.get(Calendar.DAY_OF_MONTH));
                            }

                            this.nextOccurrence = cal2.getTime();
                        }

                        break;
                    case 4: // repeated every year
                        int monthDiff = cal.get(Calendar.MONTH) - cal1.get(Calendar.MONTH);
                        // The day is set to 1 before the month so that the month change cannot
                        // spill over. Otherwise, on the 31st, setting a 30-day month would land in
                        // the month after it.
                        cal2.set(Calendar.DAY_OF_MONTH, 1);
                        cal2.set(Calendar.MONTH, cal1.get(Calendar.MONTH));

                        // A later month means this year's date has already passed, so the year
                        // goes up by one. In the same month the day is compared, then isTimeAfter.
                        // An earlier month keeps this year.
                        if (monthDiff > 0) {
                            cal2.roll(Calendar.YEAR, true);
                        } else if (monthDiff == 0) {
                            int calDaysDiff = cal.get(Calendar.DAY_OF_MONTH) - cal1.get(Calendar.DAY_OF_MONTH);
                            if (calDaysDiff > 0 || calDaysDiff == 0 && DeviceUtils.isTimeAfter(cal, cal1)) {
                                cal2.roll(Calendar.YEAR, true);
                            }
                        }

                        // Clamps the day to the target month's length. For example, a first
                        // occurrence on 29 February gives the 28th in a year whose February has 28
                        // days.
                        int calDiffDays = Math.min(cal2.getActualMaximum(Calendar.DAY_OF_MONTH), cal1.get(Calendar.DAY_OF_MONTH));
                        cal2.set(Calendar.DAY_OF_MONTH, calDiffDays);
                        this.nextOccurrence = cal2.getTime();

                        break;
                    default:
                        // Reached only for an ordinal above 4.
                        throw new IllegalArgumentException("Unsupported recurrence value " + reminderRecurrenceType);
                }
            }
        }
        return nextOccurrence;
    }

    public Recurrence getRecurrence() {
        return recurrence;
    }

    public String getTitle() {
        return title;
    }

    /**
     * date must be non-null, since format is called on it. Clearing nextOccurrence makes the next
     * getNextOccurrenceDate call recompute.
     */
    public void setDate(Date date) {
        TimeZone timeZone = DateHelper.UTC;
        SimpleDateFormat sdf = new SimpleDateFormat(FIRST_OCCURRENCE_FORMAT);
        this.firstOccurrence = sdf.format(date);
        this.firstOccurrenceDate = date;
        this.nextOccurrence = null;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportance(Importance importance) {
        this.importance = importance;
    }

    public void setRecurrence(Recurrence recurrence) {
        this.recurrence = recurrence;
        // The cache is cleared because the next occurrence depends on the recurrence type. A later
        // change made inside the Recurrence object itself does not clear it.
        this.nextOccurrence = null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Reminder reminder = (Reminder) o;
        // Compares the text form of the first occurrence, not firstOccurrenceDate, and leaves out
        // both transient fields.
        return Objects.equals(id, reminder.id) &&
                Objects.equals(title, reminder.title) &&
                Objects.equals(description, reminder.description) &&
                Objects.equals(firstOccurrence, reminder.firstOccurrence) &&
                Objects.equals(enabled, reminder.enabled) &&
                Objects.equals(recurrence, reminder.recurrence) &&
                Objects.equals(importance, reminder.importance);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, description, firstOccurrence, enabled, recurrence, importance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the reads in the Parcel constructor. enabled is unboxed
        // and importance is dereferenced, so both must be non-null.
        dest.writeString(id);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeString(title);
        // Only the Date is written, not the firstOccurrence text; a missing Date is written as -1.
        dest.writeLong(firstOccurrenceDate != null ? firstOccurrenceDate.getTime() : -1);
        dest.writeString(description);
        dest.writeParcelable(recurrence, flags);
        dest.writeString(importance.name());
    }

    public static final Parcelable.Creator<Reminder> CREATOR = new Parcelable.Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel source) {
            return new Reminder(source);
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };

    public Reminder(Parcel source) {
        id = source.readString();
        enabled = source.readInt() == 1;
        title = source.readString();
        long firstOccurrenceMs = source.readLong();
        // -1 marks an absent date and reads back as null.
        firstOccurrenceDate = firstOccurrenceMs == -1 ? null : new Date(firstOccurrenceMs);
        description = source.readString();
        recurrence = source.readParcelable(Recurrence.class.getClassLoader());
        // valueOf throws IllegalArgumentException if the name matches no Importance constant.
        importance = Importance.valueOf(source.readString());
    }

}
