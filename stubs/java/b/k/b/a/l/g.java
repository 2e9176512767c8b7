// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): shrunk ViewPortHandler (b.k.b.a.l.g): b is the content rectangle inside the chart's offsets.
package b.k.b.a.l;

import android.graphics.RectF;

public class g {
    /** The area the data is drawn in. */
    public final RectF b = new RectF();
}
