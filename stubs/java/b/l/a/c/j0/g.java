// Stand-in for the obfuscated Material class b.l.a.c.j0.g (= MaterialShapeDrawable): is the served Material class.
package b.l.a.c.j0;

import android.content.res.ColorStateList;

import com.google.android.material.shape.MaterialShapeDrawable;

public class g extends MaterialShapeDrawable {
    /** setElevation. */
    public void o(float elevation) {
        setElevation(elevation);
    }

    /** setFillColor. */
    public void p(ColorStateList fillColor) {
        setFillColor(fillColor);
    }

    /** setShadowCompatibilityMode. */
    public void r(int mode) {
        setShadowCompatibilityMode(mode);
    }
}
