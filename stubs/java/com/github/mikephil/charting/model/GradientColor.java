// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): GradientColor, a bar's start and end colours.
package com.github.mikephil.charting.model;

public class GradientColor {
    private final int startColor;
    private final int endColor;

    public GradientColor(int startColor, int endColor) { this.startColor = startColor; this.endColor = endColor; }

    public int getStartColor() { return startColor; }
    public int getEndColor() { return endColor; }
}
