// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): Transformer, maps chart values to pixels of the content rectangle.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class Transformer {
    protected final Matrix valueToPixel = new Matrix();
    protected final ViewPortHandler viewPort;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPort = viewPortHandler;
    }

    /** Maps xMin..xMin+xRange to the content's left..right and yMin..yMin+yRange to its bottom..top. */
    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange, boolean inverted) {
        float scaleX = xRange == 0f ? 1f : viewPort.mContentRect.width() / xRange;
        float scaleY = yRange == 0f ? 1f : viewPort.mContentRect.height() / yRange;
        valueToPixel.reset();
        valueToPixel.postTranslate(-xMin, -yMin);
        valueToPixel.postScale(scaleX, inverted ? scaleY : -scaleY);
        valueToPixel.postTranslate(viewPort.mContentRect.left, inverted ? viewPort.mContentRect.top : viewPort.mContentRect.bottom);
    }

    /** Turns x, y value pairs into pixel positions in place. */
    public void pointValuesToPixel(float[] points) {
        valueToPixel.mapPoints(points);
    }

    /** Turns a rectangle of values into pixels in place. */
    public void rectValueToPixel(android.graphics.RectF rect) {
        valueToPixel.mapRect(rect);
    }
}
