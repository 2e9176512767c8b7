package com.dallenia.safepath.family.core.data.model;

/**
 * The type-specific data a device reports. DeviceType names the subclass that holds each type's
 * data; types without data of their own keep a plain DeviceData. The subclasses add the fields
 * and, through LocationData, BatteryData, PhoneNumberData and DriveData, what callers ask of them.
 */
public class DeviceData
{
    @Override
    public String toString()
    {
        return "DeviceData{}";
    }
}
