package app.drive.event;

/**
 * The drive in progress as the SDK reports it to the app: its ids, when it started, the distance
 * covered and the average speed so far, and the last known location (null when there is none).
 */
public class ActiveDriveInfo {
    public String driveId;
    public String trackingId;
    public String sessionId;
    public long startTimeMillis;
    public double distanceMeters;
    public double averageSpeed = -1.0;
    public GeoPoint location;
    /** The insurance period the drive runs in (null outside one). */
    public TimePeriod period;

    @Override
    public String toString() {
        return "ActiveDriveInfo{driveId=" + driveId + ", trackingId=" + trackingId + ", sessionId=" + sessionId
                + ", startTimeMillis=" + startTimeMillis + ", distanceMeters=" + distanceMeters
                + ", averageSpeed=" + averageSpeed + ", location=" + location + "}";
    }
}
