/*
 * Pairs a date with a count, presumably the number of family events on that date, as a mutable
 * value object whose equality covers both fields.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Date;
import java.util.Objects;

public class FamilyEventSummary {

    private Date date;
    /**
     * Defaults to 0 until setCount runs, so an unset summary and one with a zero count look the
     * same.
     */
    private int count;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FamilyEventSummary that = (FamilyEventSummary) o;
        // Date equality is by exact millisecond value, so two Dates on the same calendar day but
        // at different times are not equal.
        return count == that.count &&
                Objects.equals(date, that.date);
    }

    public int getCount() {
        return count;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, count);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "FamilyEventSummary{" +
                "date=" + date +
                ", count=" + count +
                '}';
    }
}
