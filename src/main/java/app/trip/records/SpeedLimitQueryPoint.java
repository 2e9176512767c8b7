package app.trip.records;

/**
 * One point of a finished trip sent to the posted-speed-limit service: where and when a stretch
 * of the trail begins, the estimated speed there, and the bearing (0..359 degrees) of the stretch.
 */
public class SpeedLimitQueryPoint {
    public long timestamp;
    public double latitude;
    public double longitude;
    public double estimatedSpeed;
    public int bearing;

    @Override
    public String toString() {
        return "SpeedLimitQueryPoint{timestamp=" + timestamp + ", latitude=" + latitude + ", longitude=" + longitude
                + ", estimatedSpeed=" + estimatedSpeed + ", bearing=" + bearing + "}";
    }
}
