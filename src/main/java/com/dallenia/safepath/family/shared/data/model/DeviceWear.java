package com.dallenia.safepath.family.shared.data.model;

/** A family member's device as the watch lists it: id, name, picture, status and location. */
public class DeviceWear {
    private String udid;
    private String displayName;
    private String imageUrl;
    private String statusMessage;
    private LocationWear locationWear;

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public LocationWear getLocationWear() {
        return locationWear;
    }

    public void setLocationWear(LocationWear locationWear) {
        this.locationWear = locationWear;
    }

    @Override
    public String toString() {
        return "DeviceWear{" + udid + ", " + displayName + ", " + statusMessage + ", " + locationWear + "}";
    }
}
