/*
 * Mutable model for one named off-time window of a profile: a clock-time start and end, the
 * weekdays it applies to, an on/off flag, a type and a list of dated extensions. Callers fill it
 * through setters and read it through getters. equals, hashCode and toString all cover the same
 * eight fields, so two instances built from the same data compare equal and hash alike. No field
 * is checked or defaulted, so any of them may be null.
 */
package com.dallenia.safepath.family.core.data.model;

import java.time.DayOfWeek;
import java.time.LocalTime;

import java.util.List;
import java.util.Objects;

public class ProfileOffTime {
    private String id;
    private boolean enabled;
    private String name;
    private ProfileOffTimeType type;
    private LocalTime start;
    private LocalTime end;
    /**
     * setDays stores the caller's list reference and getDays returns that same reference, so a
     * later change to that list is seen by this object and alters its equality and hash.
     */
    private List<DayOfWeek> days;
    /**
     * List order is part of equality, since List.equals compares element by element.
     */
    private List<ProfileOffTimeExtension> extensions;

    public List<DayOfWeek> getDays() {
        return days;
    }

    public LocalTime getEnd() {
        return end;
    }

    public List<ProfileOffTimeExtension> getExtensions() {
        return extensions;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LocalTime getStart() {
        return start;
    }

    public ProfileOffTimeType getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Same as isEnabled(); Kotlin callers read and set it as the property enabled. */
    public boolean getEnabled() {
        return enabled;
    }

    public void setDays(List<DayOfWeek> days) {
        this.days = days;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnd(LocalTime end) {
        this.end = end;
    }

    public void setExtensions(List<ProfileOffTimeExtension> extensions) {
        this.extensions = extensions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart(LocalTime start) {
        this.start = start;
    }

    public void setType(ProfileOffTimeType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileOffTime that = (ProfileOffTime) o;
        // type is an enum, so identity comparison is enough; the other object fields go through
        // Objects.equals, which treats two nulls as equal.
        return enabled == that.enabled &&
                Objects.equals(id, that.id) &&
                Objects.equals(name, that.name) &&
                type == that.type &&
                Objects.equals(start, that.start) &&
                Objects.equals(end, that.end) &&
                Objects.equals(days, that.days) &&
                Objects.equals(extensions, that.extensions);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so that equal instances get equal hash codes; a new field
        // must be added to both.
        return Objects.hash(id, enabled, name, type, start, end, days, extensions);
    }

    @Override
    public String toString() {
        return "ProfileOffTime{" +
                "id='" + id + '\'' +
                ", enabled=" + enabled +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", start=" + start +
                ", end=" + end +
                ", days=" + days +
                ", extensions=" + extensions +
                '}';
    }
}
