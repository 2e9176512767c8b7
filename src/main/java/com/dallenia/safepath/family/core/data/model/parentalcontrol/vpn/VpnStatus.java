package com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn;

/**
 * State of the device's filtering VPN as reported to the server: running, stopped, or the VPN
 * profile removed. Stored in preferences by name.
 */
public enum VpnStatus
{
    ON,
    OFF,
    DELETED
}
