// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): BarEntry, one bar's x and height.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) { super(x, y); }
}
