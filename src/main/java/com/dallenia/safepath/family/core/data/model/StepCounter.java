/*
 * Holds two optional numeric settings, an update period and an update step count, as boxed Longs
 * that stay null until set. Equality, hashing and toString all use both values, and null compares
 * equal to null.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class StepCounter {

    /**
     * Boxed, so null means the value was not provided. Unboxing a null value into a primitive long
     * throws NullPointerException.
     */
    private Long updatePeriod;

    private Long updateSteps;

    public Long getUpdatePeriod() {
        return updatePeriod;
    }

    public Long getUpdateSteps() {
        return updateSteps;
    }

    public void setUpdatePeriod(Long updatePeriod) {
        this.updatePeriod = updatePeriod;
    }

    public void setUpdateSteps(Long updateSteps) {
        this.updateSteps = updateSteps;
    }

    @Override
    public String toString() {
        return "StepCounter{" +
                "updatePeriod=" + updatePeriod +
                ", updateSteps=" + updateSteps +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StepCounter that = (StepCounter) o;
        return Objects.equals(updatePeriod, that.updatePeriod) &&
                Objects.equals(updateSteps, that.updateSteps);
    }

    @Override
    public int hashCode() {
        return Objects.hash(updatePeriod, updateSteps);
    }
}
