package com.dallenia.safepath.family.core.data.model;

/**
 * How a device is provisioned. The declaration order is relied on (InviteDevicesActivity sends
 * the first two through the phone flow and the last two through the device flow).
 */
public enum ProvisionType
{
    SmartPhoneProvision,
    FeaturePhoneProvision,
    SharedSecretProvision,
    UsernamePasswordProvision
}
