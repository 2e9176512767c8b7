package app.core2;

import com.gallevo.sdk.data.GPS;

/**
 * One speed estimate from the GPS sample processor: the speed and smoothed position at a fix's
 * timestamp, with the fix itself.
 */
public class SpeedSample {
    public double speed;
    public double latitude;
    public double longitude;
    public long timestamp;
    public GPS gps;
}
