// Stand-in for IndicatorSeekBar (com.warkiz, not on Maven Central): a horizontal seek bar with float min/max/progress and tick texts; shrunk fields S (custom tick texts), E (tick texts), F (their widths), B (mirrored), g0 (tick count), c_3 (tick text paint), e (text bounds).
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    public String[] S;
    public String[] E;
    public float[] F;
    public boolean B;
    public int g0;
    public TextPaint c_3 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Rect e = new Rect();

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private String indicatorTextFormat;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.GRAY);
        trackPaint.setStrokeWidth(4f);
        thumbPaint.setColor(Color.BLUE);
        c_3.setColor(Color.DKGRAY);
        c_3.setTextSize(24f);
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
        setProgress(progress);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public void setTickCount(int count) {
        g0 = count;
        E = new String[count];
        F = new float[count];
        for (int i = 0; i < count; i++) {
            E[i] = "";
        }
        invalidate();
    }

    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        if (B) {
            fraction = 1f - fraction;
        }
        float value = min + fraction * (max - min);
        if (g0 > 1) {
            float step = (max - min) / (g0 - 1);
            value = min + Math.round((value - min) / step) * step;
        }
        if (value == progress) {
            return;
        }
        setProgress(value);
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        params.progressFloat = progress;
        params.fromUser = true;
        if (listener != null) {
            listener.onSeeking(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getHeight() / 2f;
        canvas.drawLine(left, y, right, y, trackPaint);
        float fraction = max > min ? (progress - min) / (max - min) : 0f;
        if (B) {
            fraction = 1f - fraction;
        }
        canvas.drawCircle(left + fraction * (right - left), y, 12f, thumbPaint);
        if (E != null && g0 > 1) {
            for (int i = 0; i < E.length && i < g0; i++) {
                float tx = left + i * (right - left) / (g0 - 1);
                canvas.drawText(E[i], tx - (F != null ? F[i] / 2 : 0), y + 40f, c_3);
            }
        }
    }
}
