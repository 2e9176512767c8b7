// Stand-in for the obfuscated Play services class b.l.a.b.i.b_2 (= DetectedActivity): D0() is the type, b_4 the confidence.
package b.l.a.b.i;

import com.google.android.gms.location.DetectedActivity;

public class b_2 extends DetectedActivity {
    public final int b_4;

    public b_2(int type, int confidence) {
        super(type, confidence);
        this.b_4 = confidence;
    }

    /** getType. */
    public int D0() {
        return getType();
    }
}
