package lib.common.client.model;

/** A managed phone's answer to a parent's location request: who asks, who answers, and where it is. */
public class NotifyParentRequest {
    private final String circleId;
    private final String childDeviceId;
    private final String parentDeviceId;
    private final String token;
    private final String latitude;
    private final String longitude;
    private final String time;

    public NotifyParentRequest(String circleId, String childDeviceId, String parentDeviceId, String token,
                               String latitude, String longitude, String time) {
        this.circleId = circleId;
        this.childDeviceId = childDeviceId;
        this.parentDeviceId = parentDeviceId;
        this.token = token;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getChildDeviceId() {
        return childDeviceId;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getToken() {
        return token;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }
}
