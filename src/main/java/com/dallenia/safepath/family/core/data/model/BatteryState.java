package com.dallenia.safepath.family.core.data.model;

/** A device's battery state as the server reports it; each has its own text. */
public enum BatteryState {
    Normal,
    Charging,
    ChargeComplete,
    Damaged,
    LowBattery,
    NotInstalled
}
