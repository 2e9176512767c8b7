// Stand-in for com.google.android.gms.location.LocationRequest (Play services location, not on Maven Central):
// the request's values under the field and method names the app's callers use.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    /** Priority. */
    public int a_4 = PRIORITY_BALANCED_POWER_ACCURACY;
    /** Interval in ms. */
    public long b_4 = 3600000L;
    /** Fastest interval in ms. */
    public long c = 600000L;
    /** Number of updates wanted. */
    public int f = Integer.MAX_VALUE;
    private long maxWaitTime;

    /** setFastestInterval. */
    public LocationRequest D0(long millis) {
        c = millis;
        return this;
    }

    /** setInterval. */
    public LocationRequest E0(long millis) {
        b_4 = millis;
        return this;
    }

    /** setMaxWaitTime. */
    public LocationRequest F0(long millis) {
        maxWaitTime = millis;
        return this;
    }

    /** setPriority. */
    public LocationRequest G0(int priority) {
        a_4 = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        return E0(millis);
    }

    public LocationRequest setFastestInterval(long millis) {
        return D0(millis);
    }

    public LocationRequest setPriority(int priority) {
        return G0(priority);
    }

    @Override
    public String toString() {
        return "LocationRequest[priority=" + a_4 + " interval=" + b_4 + "ms fastest=" + c
                + "ms maxWait=" + maxWaitTime + "ms num=" + f + "]";
    }
}
