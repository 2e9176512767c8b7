// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): XAxisRenderer: draws the x axis' labels (drawLabel per label) and line (renderAxisLine).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLinePaint = new Paint();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Draws one label at x, y; anchor gives the label's point that lies there. */
    public void drawLabel(Canvas canvas, String label, float x, float y, MPPointF anchor, float angleDegrees) {
        canvas.drawText(label, x - mAxisLabelPaint.measureText(label) * (anchor.x - 0.5f), y + mAxisLabelPaint.getTextSize() * (1f - anchor.y), mAxisLabelPaint);
    }

    /** Draws the axis line at the bottom and/or top of the content, as the position says. */
    public void renderAxisLine(Canvas canvas) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        XAxis.XAxisPosition p = mXAxis.getPosition();
        if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.TOP_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED) {
            canvas.drawLine(mViewPortHandler.getContentRect().left, mViewPortHandler.getContentRect().top, mViewPortHandler.getContentRect().right, mViewPortHandler.getContentRect().top, mAxisLinePaint);
        }
        if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTTOM_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED) {
            canvas.drawLine(mViewPortHandler.getContentRect().left, mViewPortHandler.getContentRect().bottom, mViewPortHandler.getContentRect().right, mViewPortHandler.getContentRect().bottom, mAxisLinePaint);
        }
    }

    /** Draws every label under (or over) its value's place, through drawLabel. */
    public void renderAxisLabels(Canvas canvas, float[] xValues) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float y = top ? mViewPortHandler.getContentRect().top - mXAxis.getYOffset() : mViewPortHandler.getContentRect().bottom + mXAxis.getYOffset();
        MPPointF anchor = new MPPointF(0.5f, top ? 1f : 0f);
        float[] pts = new float[2];
        for (float value : xValues) {
            pts[0] = value;
            mTrans.pointValuesToPixel(pts);
            drawLabel(canvas, mXAxis.getValueFormatter().getAxisLabel(value, mXAxis), pts[0], y, anchor, 0f);
        }
    }
}
