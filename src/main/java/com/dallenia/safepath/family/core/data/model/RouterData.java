package com.dallenia.safepath.family.core.data.model;

/**
 * Data of a home router device: besides its sub-device, the firmware it runs, the Wi-Fi network
 * it serves and the token the app uses to talk to it on the local network.
 */
public class RouterData extends SingleDeviceData
{
    private String firmwareVersion;
    private String ssid;
    private String localToken;

    public String getFirmwareVersion()
    {
        return firmwareVersion;
    }

    /** After provisioning: the firmware the home base reported (ProfileSsidUpdater). */
    public void setFirmwareVersion(String firmwareVersion)
    {
        this.firmwareVersion = firmwareVersion;
    }

    public String getSsid()
    {
        return ssid;
    }

    public void setSsid(String ssid)
    {
        this.ssid = ssid;
    }

    public String getLocalToken()
    {
        return localToken;
    }
}
