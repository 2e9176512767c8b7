package com.telleria.circlehome.hardware.pairing;

/**
 * What pairing the router with a home Wi-Fi network needs: the router's local address and token,
 * the network and its password, the router's CUUID and the setup hotspot's name.
 */
public class PairingInfo {
    private final String localHost;
    private final String localToken;
    private final String networkName;
    private final String password;
    private final String cuuid;
    private final String hotspotName;

    public PairingInfo(String localHost, String localToken, String networkName, String password,
                       String cuuid, String hotspotName) {
        this.localHost = localHost;
        this.localToken = localToken;
        this.networkName = networkName;
        this.password = password;
        this.cuuid = cuuid;
        this.hotspotName = hotspotName;
    }

    public String getLocalHost() {
        return localHost;
    }

    public String getLocalToken() {
        return localToken;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPassword() {
        return password;
    }

    public String getCUUID() {
        return cuuid;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    /** The password is masked, so it never reaches the log. */
    @Override
    public String toString() {
        return "PairingInfo{localHost=" + localHost + ", networkName=" + networkName + ", cuuid=" + cuuid
                + ", hotspotName=" + hotspotName + ", password=***}";
    }
}
