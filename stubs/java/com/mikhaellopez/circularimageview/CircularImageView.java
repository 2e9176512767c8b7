// Stand-in for the CircularImageView library (com.mikhaellopez, not on Maven Central): an ImageView clipped to a circle, with a circle colour, border and shadow; nested a is the gradient direction, b_2 the shadow gravity.
package com.mikhaellopez.circularimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImageView extends ImageView {
    public enum a { LEFT_TO_RIGHT, RIGHT_TO_LEFT, TOP_TO_BOTTOM, BOTTOM_TO_TOP }

    public enum b_2 { CENTER, TOP, BOTTOM, START, END }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private float borderWidth;
    private boolean shadowEnable;
    private float shadowRadius;
    private int shadowColor = Color.BLACK;
    private b_2 shadowGravity = b_2.BOTTOM;
    private a circleColorDirection = a.LEFT_TO_RIGHT;
    private a borderColorDirection = a.LEFT_TO_RIGHT;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setCircleColorStart(int color) {
        setCircleColor(color);
    }

    public void setCircleColorEnd(int color) {
        invalidate();
    }

    public void setCircleColorDirection(a direction) {
        circleColorDirection = direction;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderColorStart(int color) {
        setBorderColor(color);
    }

    public void setBorderColorEnd(int color) {
        invalidate();
    }

    public void setBorderColorDirection(a direction) {
        borderColorDirection = direction;
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderPaint.getColor();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShadowEnable(boolean enable) {
        shadowEnable = enable;
        applyShadow();
    }

    public void setShadowRadius(float radius) {
        shadowRadius = radius;
        applyShadow();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        applyShadow();
    }

    public void setShadowGravity(b_2 gravity) {
        shadowGravity = gravity;
        applyShadow();
    }

    private void applyShadow() {
        float dy = shadowGravity == b_2.BOTTOM ? shadowRadius / 2 : shadowGravity == b_2.TOP ? -shadowRadius / 2 : 0;
        float dx = shadowGravity == b_2.END ? shadowRadius / 2 : shadowGravity == b_2.START ? -shadowRadius / 2 : 0;
        if (shadowEnable && shadowRadius > 0) {
            borderPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        } else {
            borderPaint.clearShadowLayer();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - borderWidth - (shadowEnable ? shadowRadius : 0);
        if (radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawCircle(cx, cy, radius, circlePaint);
        int save = canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            canvas.drawCircle(cx, cy, radius + borderWidth / 2, borderPaint);
        }
    }
}
