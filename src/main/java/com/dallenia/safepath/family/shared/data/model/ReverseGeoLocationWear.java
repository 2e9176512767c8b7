package com.dallenia.safepath.family.shared.data.model;

/**
 * The address of one device's last location, sent to the wearable after reverse geocoding.
 */
public class ReverseGeoLocationWear extends DataWearable {
    public static final String REVERSE_GEO_LOCATION_DATA_TYPE = "REVERSE_GEO_LOCATION_DATA_TYPE";

    private final String udid;
    private final String address;

    public ReverseGeoLocationWear(String time, String udid, String address) {
        super(time, REVERSE_GEO_LOCATION_DATA_TYPE);
        this.udid = udid;
        this.address = address;
    }

    public String getUdid() {
        return udid;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "ReverseGeoLocationWear{" + udid + ", " + address + "}";
    }
}
