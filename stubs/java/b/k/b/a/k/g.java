// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): shrunk XAxisRenderer (b.k.b.a.k.g): draws the x axis' labels (e per label) and line (i); a_4 view port, h_3 axis, e_3 label paint, f_3 line paint.
package b.k.b.a.k;

import android.graphics.Canvas;
import android.graphics.Paint;

public class g {
    public final b.k.b.a.l.g a_4;
    public final b.k.b.a.d.h h_3;
    public final b.k.b.a.l.e trans;
    public Paint e_3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint f_3 = new Paint();

    public g(b.k.b.a.l.g viewPortHandler, b.k.b.a.d.h xAxis, b.k.b.a.l.e transformer) {
        a_4 = viewPortHandler;
        h_3 = xAxis;
        trans = transformer;
        e_3.setTextAlign(Paint.Align.CENTER);
        f_3.setStyle(Paint.Style.STROKE);
    }

    /** Draws one label at x, y; anchor gives the label's point that lies there. */
    public void e(Canvas canvas, String label, float x, float y, b.k.b.a.l.c anchor, float angleDegrees) {
        canvas.drawText(label, x - e_3.measureText(label) * (anchor.b_4 - 0.5f), y + e_3.getTextSize() * (1f - anchor.c), e_3);
    }

    /** Draws the axis line at the bottom and/or top of the content, as the position says. */
    public void i(Canvas canvas) {
        if (!h_3.s || !h_3.a_4) {
            return;
        }
        f_3.setColor(h_3.i_3);
        f_3.setStrokeWidth(h_3.j);
        b.k.b.a.d.h.a p = h_3.G;
        if (p == b.k.b.a.d.h.a.TOP || p == b.k.b.a.d.h.a.TOP_INSIDE || p == b.k.b.a.d.h.a.BOTH_SIDED) {
            canvas.drawLine(a_4.b.left, a_4.b.top, a_4.b.right, a_4.b.top, f_3);
        }
        if (p == b.k.b.a.d.h.a.BOTTOM || p == b.k.b.a.d.h.a.BOTTOM_INSIDE || p == b.k.b.a.d.h.a.BOTH_SIDED) {
            canvas.drawLine(a_4.b.left, a_4.b.bottom, a_4.b.right, a_4.b.bottom, f_3);
        }
    }

    /** Draws every label under (or over) its value's place, through e. */
    public void renderAxisLabels(Canvas canvas, float[] xValues) {
        if (!h_3.a_4 || !h_3.isDrawLabelsEnabled()) {
            return;
        }
        e_3.setTypeface(h_3.getTypeface());
        e_3.setTextSize(h_3.getTextSize());
        e_3.setColor(h_3.getTextColor());
        boolean top = h_3.G == b.k.b.a.d.h.a.TOP || h_3.G == b.k.b.a.d.h.a.TOP_INSIDE;
        float y = top ? a_4.b.top - h_3.getYOffset() : a_4.b.bottom + h_3.getYOffset();
        b.k.b.a.l.c anchor = new b.k.b.a.l.c(0.5f, top ? 1f : 0f);
        float[] pts = new float[2];
        for (float value : xValues) {
            pts[0] = value;
            trans.pointValuesToPixel(pts);
            e(canvas, h_3.getValueFormatter().a(value, h_3), pts[0], y, anchor, 0f);
        }
    }
}
