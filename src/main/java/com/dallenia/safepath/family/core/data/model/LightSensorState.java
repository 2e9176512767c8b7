package com.dallenia.safepath.family.core.data.model;

/** What a tracker's light sensor reports. */
public enum LightSensorState {
    Bright,
    Dark
}
