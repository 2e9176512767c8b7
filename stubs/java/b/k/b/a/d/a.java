// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): shrunk AxisBase (b.k.b.a.d.a): label count and formatter, axis line (s drawn, i_3 colour, j width), grid, range and limit lines.
package b.k.b.a.d;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import java.util.ArrayList;
import java.util.List;

public class a extends ComponentBase {
    /** Whether the axis line is drawn. */
    public boolean s = true;
    /** Axis line colour. */
    public int i_3 = Color.GRAY;
    /** Axis line width. */
    public float j = 1f;
    protected b.k.b.a.f.d valueFormatter;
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

    public b.k.b.a.f.d getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new b.k.b.a.f.d();
        }
        return valueFormatter;
    }
    public void setValueFormatter(b.k.b.a.f.d formatter) { valueFormatter = formatter; }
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
    public float getAxisLineWidth() { return j; }
    public void setAxisLineWidth(float width) { j = width; }
    public int getAxisLineColor() { return i_3; }
    public void setAxisLineColor(int color) { i_3 = color; }
    public void setDrawAxisLine(boolean enabled) { s = enabled; }
    public boolean isDrawAxisLineEnabled() { return s; }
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
