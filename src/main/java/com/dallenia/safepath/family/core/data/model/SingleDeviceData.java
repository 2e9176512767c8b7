package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Data of a device that carries one sub-device description (trackers, wearables, routers): the
 * sub-device, whose concrete class follows the device type.
 */
public class SingleDeviceData extends DeviceData
{
    private SubDevice device;
    private Phonenumber.PhoneNumber phoneNumber;

    public SubDevice getDevice()
    {
        return device;
    }

    public void setDevice( final SubDevice device )
    {
        this.device = device;
    }

    /** The device's phone number, as SmartPhoneData carries it. */
    public Phonenumber.PhoneNumber getPhoneNumber()
    {
        return phoneNumber;
    }

    /** The wearable's alarms; null when the sub-device is no wearable. */
    public java.util.Map<String, Alarm> getAlarms()
    {
        return device instanceof WearableSubDevice ? ( (WearableSubDevice) device ).getAlarms() : null;
    }

    public java.util.Map<String, Reminder> getReminders()
    {
        return device instanceof WearableSubDevice ? ( (WearableSubDevice) device ).getReminders() : null;
    }

    public java.util.Map<String, PresetMessage> getBelmeTor()
    {
        return device instanceof WearableSubDevice ? ( (WearableSubDevice) device ).getBelmeTor() : null;
    }

    public java.util.Map<String, Quest> getQuests()
    {
        return device instanceof WearableSubDevice ? ( (WearableSubDevice) device ).getQuests() : null;
    }

    public java.util.Map<String, QuietMode> getQuietModes()
    {
        return device instanceof WearableSubDevice ? ( (WearableSubDevice) device ).getQuietModes() : null;
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        return Objects.equals( device, ( (SingleDeviceData)o ).device );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( device );
    }

    @Override
    public String toString()
    {
        return "SingleDeviceData{device=" + device + "}";
    }
}
