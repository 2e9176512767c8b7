// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): AxisBase: label count and formatter, axis line, grid, range and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

public class AxisBase extends ComponentBase {
    /** Whether the axis line is drawn. */
    protected boolean mDrawAxisLine = true;
    /** Axis line colour. */
    protected int mAxisLineColor = Color.GRAY;
    /** Axis line width. */
    protected float mAxisLineWidth = 1f;
    protected ValueFormatter valueFormatter;
    protected int labelCount = 6;
    protected boolean forceLabels = false;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected float gridLineWidth = 1f;
    protected int gridColor = Color.GRAY;
    protected DashPathEffect gridDashPathEffect = null;
    protected float axisMaximum = 0f;
    protected float axisMinimum = 0f;
    protected boolean customMaximum = false;
    protected boolean customMinimum = false;
    protected final List<LimitLine> limitLines = new ArrayList<>();

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter();
        }
        return valueFormatter;
    }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public int getLabelCount() { return labelCount; }
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }
    public boolean isForceLabelsEnabled() { return forceLabels; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public float getGridLineWidth() { return gridLineWidth; }
    public void setGridLineWidth(float width) { gridLineWidth = width; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
    public void setGridDashedLine(DashPathEffect effect) { gridDashPathEffect = effect; }
    public DashPathEffect getGridDashPathEffect() { return gridDashPathEffect; }
    public float getAxisLineWidth() { return mAxisLineWidth; }
    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public float getAxisMaximum() { return axisMaximum; }
    public void setAxisMaximum(float max) { axisMaximum = max; customMaximum = true; }
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; customMinimum = true; }
    public boolean isAxisMaxCustom() { return customMaximum; }
    public boolean isAxisMinCustom() { return customMinimum; }
    /** Marks a range computed from the data as not set by the caller. */
    public void customMinimumReset() { customMinimum = false; }
    public void customMaximumReset() { customMaximum = false; }
    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public List<LimitLine> getLimitLines() { return limitLines; }
}
