// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): ValueFormatter: getAxisLabel(value, axis) gives an axis label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {
    public String getAxisLabel(float value, AxisBase axis) {
        return String.valueOf(value);
    }
}
