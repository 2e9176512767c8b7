// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): ViewPortHandler, the content rectangle and whether a pixel lies within it.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    /** The area the data is drawn in. */
    protected final RectF mContentRect = new RectF();

    public RectF getContentRect() { return mContentRect; }

    /** Sets the content to the chart's size less the given offsets. */
    public void restrainViewPort(float width, float height, float left, float top, float right, float bottom) {
        mContentRect.set(left, top, width - right, height - bottom);
    }

    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1f; }
    public boolean isInBoundsRight(float x) { return mContentRect.right >= (float) ((int) (x * 100f)) / 100f - 1f; }
}
