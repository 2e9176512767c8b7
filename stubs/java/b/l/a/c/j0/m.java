// Stand-in for the obfuscated Material class b.l.a.c.j0.m (= ShapePath): hands its calls on to the served ShapePath.
package b.l.a.c.j0;

import com.google.android.material.shape.ShapePath;

public class m {
    private final ShapePath path;

    public m(ShapePath path) {
        this.path = path;
    }

    /** addArc. */
    public void a(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        path.addArc(left, top, right, bottom, startAngle, sweepAngle);
    }

    /** lineTo. */
    public void d(float x, float y) {
        path.lineTo(x, y);
    }
}
