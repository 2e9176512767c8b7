/*
 * Pairs a BatteryState with an optional Integer level, with equality, hashing and toString over
 * both fields.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import com.dallenia.safepath.family.core.data.model.BatteryState;

import java.util.Objects;

public class BatteryStateChanged {
    private BatteryState state;
    /**
     * Boxed, so a level may be absent: equals treats two null levels as equal, and toString prints
     * "null" for it.
     */
    private Integer level;

    public BatteryStateChanged(BatteryState state, Integer level) {
        this.state = state;
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BatteryStateChanged changed = (BatteryStateChanged) o;
        // The state is compared by reference with ==, and the level by value with Objects.equals,
        // so two separately boxed Integers of the same value still match.
        return state == changed.state &&
                Objects.equals(level, changed.level);
    }

    public Integer getLevel() {
        return this.level;
    }

    public BatteryState getState() {
        return this.state;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping equal events in the same hash
        // bucket.
        return Objects.hash(state, level);
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setState(BatteryState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "BatteryStateChanged{" +
                "state=" + state +
                ", level=" + level +
                '}';
    }
}
