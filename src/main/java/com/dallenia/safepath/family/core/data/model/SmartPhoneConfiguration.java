package com.dallenia.safepath.family.core.data.model;

/** Client configuration for smartphones; only the settings common to all devices. */
public class SmartPhoneConfiguration extends DeviceConfiguration
{
}
