// Stand-in for the obfuscated Play services class b.l.a.b.h.h.e0 (the geofence that Geofence.Builder makes): a circle
// with its transitions.
package b.l.a.b.h.h;

public class e0 implements b.l.a.b.i.d {
    public final String a;
    public final int b;
    public final short c;
    public final double d;
    public final double e;
    public final float f;
    public final long g;
    public final int h;
    public final int i;

    public e0(String requestId, int transitionTypes, short type, double latitude, double longitude, float radius,
              long expirationDuration, int notificationResponsiveness, int loiteringDelay) {
        this.a = requestId;
        this.b = transitionTypes;
        this.c = type;
        this.d = latitude;
        this.e = longitude;
        this.f = radius;
        this.g = expirationDuration;
        this.h = notificationResponsiveness;
        this.i = loiteringDelay;
    }

    @Override
    public String getRequestId() {
        return a;
    }

    @Override
    public String toString() {
        return "Geofence[" + a + " " + d + "," + e + " r=" + f + " transitions=" + b + "]";
    }
}
