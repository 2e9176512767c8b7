package com.telleria.circlehome.model.devices;

/**
 * A device running the Circle Go (VPN) client, as the server's Go device list reports it. It
 * equals the DeviceInfo with the same uid, so it can be matched against the cached devices.
 */
public class GoDeviceInfo extends DeviceInfo {

    private String mGoState;
    private String mLast;
    private boolean mAwol;

    public GoDeviceInfo() {
        super();
    }

    public GoDeviceInfo(String uid, String goState, String last, boolean awol) {
        super();
        setUid(uid);
        mGoState = goState;
        mLast = last;
        mAwol = awol;
    }

    /** The VPN state the device last reported, e.g. "connected". */
    public String getGoState() { return mGoState; }
    public void setGoState(String goState) { mGoState = goState; }

    /** The device's last check-in time, as the server sends it. */
    public String getLast() { return mLast; }
    public void setLast(String last) { mLast = last; }

    /** True when the device has stopped checking in. */
    public boolean isAwol() { return mAwol; }
    public void setAwol(boolean awol) { mAwol = awol; }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
