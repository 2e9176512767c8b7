// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): MPPointF, a point (a label's anchor as fractions of its size).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
