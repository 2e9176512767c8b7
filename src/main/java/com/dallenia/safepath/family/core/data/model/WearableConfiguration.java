package com.dallenia.safepath.family.core.data.model;

/** Client configuration for wearables; only the settings common to all devices. */
public class WearableConfiguration extends DeviceConfiguration
{
}
