// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): BarChart, a View holding the data, axes, legend, description and renderers that the layouts and app/chart/axis set; onDraw lays out the content area and draws bars, x axis line and labels and the right axis' labels through those renderers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View implements BarDataProvider {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ChartAnimator animator = new ChartAnimator();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private BarData data;
    private boolean fitBars = false;
    private boolean touchEnabled = true;
    private boolean drawBarShadow = false;
    private float extraBottomOffset = 0f;
    private BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
    private YAxisRenderer rendererLeftYAxis = new YAxisRenderer(viewPortHandler, axisLeft, leftTransformer);
    private YAxisRenderer rendererRightYAxis = new YAxisRenderer(viewPortHandler, axisRight, rightTransformer);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDescription(Description value) { description = value; }
    public BarData getData() { return data; }
    public void setData(BarData value) { data = value; }
    @Override public BarData getBarData() { return data; }
    public void setFitBars(boolean enabled) { fitBars = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isTouchEnabled() { return touchEnabled; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    @Override public boolean isDrawBarShadowEnabled() { return drawBarShadow; }
    public float getExtraBottomOffset() { return extraBottomOffset; }
    public void setExtraBottomOffset(float offset) { extraBottomOffset = offset; }
    public BarChartRenderer getRenderer() { return renderer; }
    public void setRenderer(BarChartRenderer value) { renderer = value; }
    public ChartAnimator getAnimator() { return animator; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public void setXAxisRenderer(XAxisRenderer value) { xAxisRenderer = value; }
    public void setRendererLeftYAxis(YAxisRenderer value) { rendererLeftYAxis = value; }
    public void setRendererRightYAxis(YAxisRenderer value) { rendererRightYAxis = value; }
    @Override public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }
    @Override public boolean isInverted(YAxis.AxisDependency axis) { return false; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        float margin = Utils.convertDpToPixel(10f);
        float bottom = Utils.convertDpToPixel(xAxis.getTextSize() + xAxis.getYOffset() + extraBottomOffset);
        float right = axisRight.isEnabled() ? Utils.convertDpToPixel(30f + axisRight.getXOffset()) : margin;
        float left = axisLeft.isEnabled() ? Utils.convertDpToPixel(30f + axisLeft.getXOffset()) : margin;
        viewPortHandler.restrainViewPort(getWidth(), getHeight(), left, margin, right, bottom);
        float[] range = data.getRange();
        float half = fitBars ? data.getBarWidth() / 2f : 0f;
        float xMin = range[0] - half;
        float xMax = range[1] + half;
        prepare(leftTransformer, axisLeft, xMin, xMax, range);
        prepare(rightTransformer, axisRight, xMin, xMax, range);
        renderer.drawData(canvas);
        xAxisRenderer.renderAxisLine(canvas);
        float[] xValues = new float[Math.max(0, (int) (range[1] - range[0]) + 1)];
        for (int i = 0; i < xValues.length; i++) {
            xValues[i] = range[0] + i;
        }
        xAxisRenderer.renderAxisLabels(canvas, xValues);
        rendererLeftYAxis.renderAxisLabels(canvas);
        rendererRightYAxis.renderAxisLabels(canvas);
        if (description.isEnabled() && description.getText() != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(description.getTextColor());
            paint.setTextSize(Utils.convertDpToPixel(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - Utils.convertDpToPixel(description.getXOffset()),
                    getHeight() - Utils.convertDpToPixel(description.getYOffset()), paint);
        }
    }

    /** The axis' range: its set minimum and maximum, else the data's (from zero). */
    private void prepare(Transformer transformer, YAxis axis, float xMin, float xMax, float[] range) {
        float yMin = axis.isAxisMinCustom() ? axis.getAxisMinimum() : Math.min(0f, range[2]);
        float yMax = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : Math.max(range[3], yMin + 1f);
        if (!axis.isAxisMinCustom()) {
            axis.setAxisMinimum(yMin);
            axis.customMinimumReset();
        }
        if (!axis.isAxisMaxCustom()) {
            axis.setAxisMaximum(yMax);
            axis.customMaximumReset();
        }
        transformer.prepareMatrix(xMin, xMax - xMin, yMin, yMax - yMin, false);
    }
}
