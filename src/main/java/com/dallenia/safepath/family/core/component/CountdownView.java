/*
 * Draws a pie-style arc that sweeps at a time-based rate and lowers an integer counter once per
 * full sweep. On each frame, dispatchDraw advances the angle by elapsed time, takes off whole
 * sweeps while decrementing counter, and posts a CountdownTickTask to the listener's activity
 * handler for each non-negative value. Once the counter drops below zero, it calls
 * onCountdownFinished. It then draws the arc and an inner circle and invalidates, so frames keep
 * coming. finished starts true, so nothing advances until a caller sets counter and clears
 * finished. Any listener must be a CountdownCallback, because it is cast to that type.
 */
package com.dallenia.safepath.family.core.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.resources.ResourceIds;
import app.family.alert.CountdownCallback;
import app.family.alert.CountdownTickTask;

public class CountdownView extends RelativeLayout {

    public float strokeWidth;
    public int viewWidth;
    public int viewHeight;
    public boolean sizeKnown;
    /**
     * Milliseconds one full sweep of maxAngle takes; it is the divisor in dispatchDraw, so a value
     * of zero fails there.
     */
    public int circleDuration;
    public int maxAngle;
    public int smallCircleColor;
    public int bigCircleColor;
    public long accumulatedAngle;
    public long lastTickTime;
    /**
     * Leftover angle units from the integer division, carried to the next frame so that slow
     * frames lose no angle.
     */
    private long angleRemainder;
    /**
     * True until a caller starts the countdown, and set back to true once the counter goes below
     * zero.
     */
    public boolean finished = true;
    public CounterChangeListener listener;
    public int counter;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Seeds the frame timer, so the first frame measures from construction.
        lastTickTime = System.currentTimeMillis();
        TypedArray anglesAttributes = getContext().obtainStyledAttributes(attrs, ResourceIds.CountdownView, 0, 0);
        strokeWidth = anglesAttributes.getDimension(ResourceIds.CountdownView_stroke, 0);
        circleDuration = anglesAttributes.getInteger(ResourceIds.CountdownView_timeCircle, 1000);
        maxAngle = anglesAttributes.getInteger(ResourceIds.CountdownView_maxAngle, 360);
        smallCircleColor = anglesAttributes.getColor(ResourceIds.CountdownView_colorSmallCircle, Color.WHITE);
        bigCircleColor = anglesAttributes.getColor(ResourceIds.CountdownView_colorBigCircle, Color.BLACK);
        anglesAttributes.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // Size is cached on the first draw only; a later resize is not picked up.
        if (!sizeKnown) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            sizeKnown = true;
        }

        long currrentTime = System.currentTimeMillis();

        // The angle advanced since the last frame is proportional to the elapsed milliseconds.
        // Example: 50 ms with maxAngle 360 and circleDuration 1000 gives 18. The remainder of the
        // integer division is carried to the next frame. circleDuration must not be zero.
        long angleUnits = (currrentTime - lastTickTime) * maxAngle + angleRemainder;
        long correctionAngle = angleUnits / circleDuration;
        // While finished, the remainder is dropped and the angle frozen, but lastTickTime still
        // updates, so a restart does not jump by the idle time.
        angleRemainder = finished ? 0 : angleUnits % circleDuration;
        if (!finished) accumulatedAngle += correctionAngle;

        lastTickTime = currrentTime;

        // Every full turn of the arc counts down one step
        while (accumulatedAngle > maxAngle && !finished) {
            accumulatedAngle -= maxAngle;
            counter--;

            if (listener != null && counter >= 0) {
                CountdownCallback callback = (CountdownCallback) listener;
                callback.activity.handler.post(new CountdownTickTask(callback, counter));
            }
        }

        if (counter < 0 && !finished) {
            if (listener != null) {
                ((CountdownCallback) listener).activity.onCountdownFinished();
                // Fills the arc for the final frame; without a listener the angle is left as it
                // was.
                accumulatedAngle = 360;
            }

            finished = true;
        }

        // Fits a centered square. Example: width 300 and height 200 give newSize 200, xpad 50 and
        // ypad 0.
        int newSize = Math.min(viewWidth, viewHeight);
        int ypad = (viewHeight - newSize) / 2;
        int xpad = (viewWidth - newSize) / 2;

        Paint p = new Paint();
        p.setAntiAlias(true);
        RectF rectf = new RectF(xpad, ypad, newSize + xpad, newSize + ypad);
        p.setColor(bigCircleColor);
        canvas.save();

        // This equals xpad plus newSize/2, the square's center; with the example above, 25 + 125 =
        // 150.
        float tax = (xpad / 2.0F + (newSize + xpad) / 2.0F);
        float tay = ((newSize + ypad) / 2.0F + ypad / 2.0F);
        // The 180-degree turn moves the arc's 90-degree start, the bottom of the circle, to the
        // top.
        canvas.rotate(180, tax, tay);
        canvas.drawArc(rectf, 90, finished ? 360 : Math.min(accumulatedAngle, 360), true, p);
        canvas.restore();

        p = new Paint();
        p.setAntiAlias(true);
        p.setColor(smallCircleColor);
        // A radius of (newSize - strokeWidth)/2 covers the arc's middle and leaves a visible ring
        // strokeWidth/2 thick.
        canvas.drawCircle(tax, tay, (float) ((rectf.width() - strokeWidth) / 2.0), p);

        super.dispatchDraw(canvas);

        // Requests the next frame at once, so the animation runs for as long as the view is drawn.
        invalidate();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }

        int desiredWidth = widthMeasureSpec;
        // Both dimensions come from the width spec, so the view measures as a square as wide as
        // allowed.
        int desiredHeight = widthMeasureSpec;

        super.onMeasure(desiredWidth, desiredHeight);
    }

    public final void setOnCounterChangeListener(CounterChangeListener listener) {
        this.listener = listener;
    }

    public interface CounterChangeListener {
    }

}
