package com.dallenia.safepath.family.core.data.model;

/**
 * Kind of a profile's off-time: a freely set off-time, or the weeknight or weekend bedtime.
 */
public enum ProfileOffTimeType
{
    OffTime,
    BedTimeWeekday,
    BedTimeWeekend
}
