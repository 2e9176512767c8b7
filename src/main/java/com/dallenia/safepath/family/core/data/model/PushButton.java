/*
 * Mutable state of a push button: whether it is enabled, how many times it was switched, and an
 * application type. The fields are boxed, so each can be null, which is distinct from false or
 * zero. Objects.equals and Objects.hash handle those nulls without throwing.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class PushButton {
    private Boolean enabled;
    private Integer timesSwitched;
    private String applicationType;

    public String getApplicationType() {
        return applicationType;
    }

    /**
     * Returns the boxed value. Unboxing a null result into a boolean throws NullPointerException,
     * so callers must check for null first.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getTimesSwitched() {
        return timesSwitched;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimesSwitched(Integer timesSwitched) {
        this.timesSwitched = timesSwitched;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PushButton that = (PushButton) o;
        // A null count and a count of 0 are unequal, as are null and false for enabled.
        return Objects.equals(enabled, that.enabled) &&
                Objects.equals(timesSwitched, that.timesSwitched) &&
                Objects.equals(applicationType, that.applicationType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, timesSwitched, applicationType);
    }

    @Override
    public String toString() {
        return "PushButton{" +
                "enabled=" + enabled +
                ", timesSwitched=" + timesSwitched +
                ", applicationType='" + applicationType + '\'' +
                '}';
    }
}
