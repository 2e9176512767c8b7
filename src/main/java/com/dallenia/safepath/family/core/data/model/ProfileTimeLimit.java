/*
 * Mutable model for a usage limit: a Duration tied to a blockable named by a string, applying on
 * the listed weekdays. equals and hashCode cover the same four fields, id, blockable, duration and
 * days. equals checks them in a different order from hashCode, but the set of fields is what keeps
 * the two consistent.
 */
package com.dallenia.safepath.family.core.data.model;

import java.time.DayOfWeek;
import java.time.Duration;

import java.util.List;
import java.util.Objects;

public class ProfileTimeLimit {
    private String id;
    private String blockable;
    private Duration duration;
    private List<DayOfWeek> days;

    public String getBlockable() {
        return blockable;
    }

    public List<DayOfWeek> getDays() {
        return days;
    }

    public Duration getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public void setBlockable(String blockable) {
        this.blockable = blockable;
    }

    public void setDays(List<DayOfWeek> days) {
        this.days = days;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileTimeLimit that = (ProfileTimeLimit) o;
        // days is compared with List.equals, so the same weekdays listed in another order make two
        // limits unequal.
        return Objects.equals(duration, that.duration) &&
                Objects.equals(id, that.id) &&
                Objects.equals(blockable, that.blockable) &&
                Objects.equals(days, that.days);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, blockable, duration, days);
    }

    @Override
    public String toString() {
        // The blockable field is printed under the label category, so log output shows category=
        // for what the getters call blockable.
        return "ProfileTimeLimit{" +
                "id='" + id + '\'' +
                ", category='" + blockable + '\'' +
                ", duration=" + duration +
                ", days=" + days +
                '}';
    }
}
