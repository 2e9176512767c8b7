// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): shrunk Transformer (b.k.b.a.l.e): maps chart values to pixels of the content rectangle.
package b.k.b.a.l;

import android.graphics.Matrix;

public class e {
    protected final Matrix valueToPixel = new Matrix();
    protected final g viewPort;

    public e(g viewPort) {
        this.viewPort = viewPort;
    }

    /** Maps xMin..xMin+xRange to the content's left..right and yMin..yMin+yRange to its bottom..top. */
    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange, boolean inverted) {
        float scaleX = xRange == 0f ? 1f : viewPort.b.width() / xRange;
        float scaleY = yRange == 0f ? 1f : viewPort.b.height() / yRange;
        valueToPixel.reset();
        valueToPixel.postTranslate(-xMin, -yMin);
        valueToPixel.postScale(scaleX, inverted ? scaleY : -scaleY);
        valueToPixel.postTranslate(viewPort.b.left, inverted ? viewPort.b.top : viewPort.b.bottom);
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
