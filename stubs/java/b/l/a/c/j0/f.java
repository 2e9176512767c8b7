// Stand-in for the obfuscated Material class b.l.a.c.j0.f (= EdgeTreatment): is the served EdgeTreatment, with the edge
// path drawn through a.
package b.l.a.c.j0;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class f extends EdgeTreatment {
    /** getEdgePath: draws the edge of the given length; a straight line unless overridden. */
    public void a(float length, float center, float interpolation, m shapePath) {
        shapePath.d(length, 0f);
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        a(length, center, interpolation, new m(shapePath));
    }
}
