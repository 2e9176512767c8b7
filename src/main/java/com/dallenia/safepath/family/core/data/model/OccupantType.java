package com.dallenia.safepath.family.core.data.model;

/**
 * Whether the profile drove on a trip or rode along. Trips store the constant's name.
 */
public enum OccupantType
{
    Driver,
    Passenger
}
