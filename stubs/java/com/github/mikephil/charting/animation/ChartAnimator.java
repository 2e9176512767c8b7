// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): ChartAnimator, the drawing phases (no animation: always complete).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() { return 1f; }
    public float getPhaseY() { return 1f; }
}
