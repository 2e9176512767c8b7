// Stand-in for androidx.constraintlayout.widget.ConstraintSet under its shrunk name s2.h.c.d: d(layout) clone, a(layout)
// applyTo, c(id, anchor) clear, e/f connect (without / with margin), i(id) a constraint whose layout d takes Z (width
// percent) and w (dimension ratio), written into the set when it is applied.
package s2.h.c;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.LinkedHashMap;
import java.util.Map;

public class d extends ConstraintSet {
    private final Map<Integer, a> pending = new LinkedHashMap<>();

    public void d(ConstraintLayout layout) {
        clone(layout);
    }

    public void a(ConstraintLayout layout) {
        for (Map.Entry<Integer, a> entry : pending.entrySet()) {
            ConstraintSet.Layout target = getConstraint(entry.getKey()).layout;
            b values = entry.getValue().d;
            if (values.Z != null) target.widthPercent = values.Z;
            if (values.w != null) target.dimensionRatio = values.w;
        }
        applyTo(layout);
    }

    public void c(int viewId, int anchor) {
        clear(viewId, anchor);
    }

    public void e(int startId, int startSide, int endId, int endSide) {
        connect(startId, startSide, endId, endSide);
    }

    public void f(int startId, int startSide, int endId, int endSide, int margin) {
        connect(startId, startSide, endId, endSide, margin);
    }

    public a i(int viewId) {
        a constraint = pending.get(viewId);
        if (constraint == null) {
            constraint = new a();
            pending.put(viewId, constraint);
        }
        return constraint;
    }

    public static final class a {
        public final b d = new b();
    }

    public static final class b {
        public Float Z;
        public String w;
    }
}
