/*
 * Pairs a calendar date with a step count. Either may be null, and two events are equal only when
 * both the date and the count match.
 */
package com.dallenia.safepath.family.core.data.model;

import java.time.LocalDate;

import java.util.Objects;

public class StepCounterEvent {

    /**
     * A LocalDate carries no time of day or time zone, so this field identifies only the day.
     */
    private LocalDate date;

    /**
     * Boxed Long, null until set, and stored as given with no check against negative values.
     */
    private Long steps;

    public LocalDate getDate() {
        return date;
    }

    public Long getSteps() {
        return steps;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public void setSteps(Long steps) {
        this.steps = steps;
    }

    @Override
    public String toString() {
        return "StepCounterEvent{" +
                "date=" + date +
                ", steps=" + steps +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StepCounterEvent that = (StepCounterEvent) o;
        return Objects.equals(date, that.date) &&
                Objects.equals(steps, that.steps);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, steps);
    }
}
