/*
 * Wraps a single LightSensorState, with equals, hashCode and toString based on it alone.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import com.dallenia.safepath.family.core.data.model.LightSensorState;

import java.util.Objects;

public class LightSensorStateChanged {
    private LightSensorState state;

    public LightSensorStateChanged(LightSensorState state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LightSensorStateChanged changed = (LightSensorStateChanged) o;
        // The state is compared by reference; a null state equals only another null state.
        return state == changed.state;
    }

    public LightSensorState getState() {
        return state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(state);
    }

    public void setState(LightSensorState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "LightSensorStateChanged{" +
                "state=" + state +
                '}';
    }
}
