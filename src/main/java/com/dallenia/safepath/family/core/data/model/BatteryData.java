package com.dallenia.safepath.family.core.data.model;

/**
 * Device data that carries the battery level, in percent.
 */
public interface BatteryData
{
    int getBatteryLevel();
}
