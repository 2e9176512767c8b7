package com.valsaro.tmoid.helperlib.sit;

import java.util.List;

/**
 * The answer of manageConnectivity: the server's code, the services, the ePDG addresses and the
 * device configuration.
 */
public class ManageConnectivityResponse {

    private int responseCode;
    private List<ServiceName> serviceNames;
    private List<String> epdgAddresses;
    private String deviceConfig;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public List<ServiceName> getServiceNames() {
        return serviceNames;
    }

    public void setServiceNames(List<ServiceName> serviceNames) {
        this.serviceNames = serviceNames;
    }

    public List<String> getEpdgAddresses() {
        return epdgAddresses;
    }

    public void setEpdgAddresses(List<String> epdgAddresses) {
        this.epdgAddresses = epdgAddresses;
    }

    public String getDeviceConfig() {
        return deviceConfig;
    }

    public void setDeviceConfig(String deviceConfig) {
        this.deviceConfig = deviceConfig;
    }
}
