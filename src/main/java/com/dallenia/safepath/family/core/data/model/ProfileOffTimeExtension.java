/*
 * Mutable model for one dated extension of an off-time window: an id, a calendar date, and a start
 * and end held as Durations rather than the LocalTime values ProfileOffTime uses. It is a plain
 * bean whose equals, hashCode and toString all cover the same four fields.
 */
package com.dallenia.safepath.family.core.data.model;

import java.time.Duration;
import java.time.LocalDate;

import java.util.Objects;

public class ProfileOffTimeExtension {
    private String id;
    private LocalDate date;
    /**
     * No check ties start to end; a start later than end, or a null value, is stored as given.
     */
    private Duration start;
    private Duration end;

    public LocalDate getDate() {
        return date;
    }

    public Duration getEnd() {
        return end;
    }

    public String getId() {
        return id;
    }

    public Duration getStart() {
        return start;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public void setEnd(Duration end) {
        this.end = end;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStart(Duration start) {
        this.start = start;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileOffTimeExtension that = (ProfileOffTimeExtension) o;
        // Objects.equals treats two nulls as equal, so two extensions whose fields are all null
        // compare equal.
        return Objects.equals(id, that.id) &&
                Objects.equals(date, that.date) &&
                Objects.equals(start, that.start) &&
                Objects.equals(end, that.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, date, start, end);
    }

    @Override
    public String toString() {
        return "ProfileOffTimeExtension{" +
                "id='" + id + '\'' +
                ", date=" + date +
                "\'" +
                ", start=" + start +
                "\'" +
                ", end=" + end +
                "\'" +
                '}';
    }
}
