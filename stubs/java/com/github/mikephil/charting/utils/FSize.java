// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): FSize, a width and height, and recycleInstance that takes sizes back.
package com.github.mikephil.charting.utils;

public class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Takes a size back once used (the stand-in keeps none). */
    public static void recycleInstance(FSize instance) {
    }
}
