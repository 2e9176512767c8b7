/*
 * Parcelable recurrence rule made of the weekdays it applies to and a RecurrenceType.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order:
 * days first, then the type name. CREATOR rebuilds instances through that constructor when Android
 * unpacks a Parcel.
 */
package com.dallenia.safepath.family.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.DayOfWeek;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Recurrence implements Parcelable {
    private List<DayOfWeek> days;
    private RecurrenceType type;

    public Recurrence() {}

    public List<DayOfWeek> getDays() {
        return days;
    }

    public RecurrenceType getType() {
        return type;
    }

    public void setDays(List<DayOfWeek> days) {
        this.days = days;
    }

    public void setType(RecurrenceType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Recurrence that = (Recurrence) o;
        return Objects.equals(days, that.days) &&
                Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(days, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(days);
        // type must be non-null here, since name() is called on it. The constant name is written
        // rather than the ordinal, so reading does not depend on the order of the constants.
        dest.writeString(type.name());
    }

    public static final Parcelable.Creator<Recurrence> CREATOR = new Parcelable.Creator<Recurrence>() {
        @Override
        public Recurrence createFromParcel(Parcel source) {
            return new Recurrence(source);
        }

        @Override
        public Recurrence[] newArray(int size) {
            return new Recurrence[size];
        }
    };

    public Recurrence(Parcel source) {
        // Starts with an empty list so that readList has a target to fill.
        days = new ArrayList<>();
        source.readList(days, DayOfWeek.class.getClassLoader());

        String typeName = source.readString();
        // valueOf throws IllegalArgumentException if the string names no constant, so a Parcel
        // holding a name that no longer exists cannot be read back.
        type = RecurrenceType.valueOf(typeName);
    }
}
