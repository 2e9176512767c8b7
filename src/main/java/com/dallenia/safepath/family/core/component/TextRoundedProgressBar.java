/*
 * Draws a rounded horizontal progress bar with a bold text label placed either inside the filled
 * part, past it or in the middle. The constructor reads colors, progress, max, text and text
 * appearance from styled attributes and builds a TextView wrapped in a LinearLayout that is never
 * added to the view tree. onMeasure sizes and lays out that container, and onDraw paints the
 * background pill and the clipped fill, then moves the canvas and draws the container so the label
 * lands where the fill allows. The color, max and progress setters redraw only when the value
 * changes.
 */
package com.dallenia.safepath.family.core.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ResourceIds;

public class TextRoundedProgressBar extends View {

    public int progressColor;
    public int backgroundColor;
    public int textColorInside;
    public int textColorExpired;
    public int textColorOutside;

    public float progress;
    public float max;

    public TextView textView;
    public LinearLayout container;

    public Paint paint;
    public RectF progressRect;
    public RectF backgroundRect;

    public TextRoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is recycled in the finally block so it is released even if a color or
        // string lookup throws.
        TypedArray styles = context.obtainStyledAttributes(attrs, ResourceIds.TextRoundedProgressBar);

        try {
            // Each color attribute is expected to name a color resource, because the -1 default is
            // passed to getColor unchanged.
            progressColor = context.getColor(styles.getResourceId(ResourceIds.TextRoundedProgressBar_progressColor, -1));
            backgroundColor = context.getColor(styles.getResourceId(ResourceIds.TextRoundedProgressBar_backgroundColor, -1));
            textColorInside = context.getColor(styles.getResourceId(ResourceIds.TextRoundedProgressBar_textColorInside, -1));
            textColorExpired = context.getColor(styles.getResourceId(ResourceIds.TextRoundedProgressBar_textColorExpired, -1));
            textColorOutside = context.getColor(styles.getResourceId(ResourceIds.TextRoundedProgressBar_textColorOutside, -1));

            progress = styles.getFloat(ResourceIds.TextRoundedProgressBar_progress, 0);

            final int progressTextResId = ResourceIds.TextRoundedProgressBar_progressText;
            // The text may be given directly or as a string resource, and it falls back to an
            // empty string when neither resolves.
            String progressText = styles.getString(progressTextResId);

            if (progressText == null) {
                int progressTextIdRes = styles.getResourceId(progressTextResId, -1);
                progressText = (progressTextIdRes != -1) ? context.getString(progressTextIdRes) : "";
            }
            // max defaults to 0, and onDraw divides progress by it.
            max = styles.getFloat(ResourceIds.TextRoundedProgressBar_max, 0);
            int textStyle = styles.getResourceId(ResourceIds.TextRoundedProgressBar_textAppearance, -1);

            textView = new TextView(context);
            textView.setTextAppearance(textStyle);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setText(progressText);

            // The same wrap-content params serve both the label and its container, so the label's
            // width stays the width of its text, which onDraw relies on.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container = new LinearLayout(context);
            container.addView(textView, layoutParams);
            container.setLayoutParams(layoutParams);
        } finally {
            styles.recycle();
        }

        paint = new Paint();
        progressRect = new RectF();
        backgroundRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fill ratio, floored at 0 but not capped at 1; e.g. progress 30 and max 120 give 0.25.
        // With max 0 and progress 0 the ratio is NaN, which fails the check below, so the centered
        // label is drawn.
        final float progressClip = Math.max(progress / max, 0);
        final int bottomPadding = getHeight() - getPaddingBottom(); // bottom edge
        final int rightPadding = getWidth() - getPaddingRight(); // right edge
        final float progressBarWidth = (rightPadding - getPaddingLeft()); // total progress bar length, padding excluded

        // The radius is half the bottom edge, so with no top padding the ends are full
        // semicircles; e.g. a height of 40 gives a radius of 20.
        final float radius = bottomPadding / 2f;
        // The right edge of the visible fill is kept at least an eighth of the height past the
        // left padding so tiny progress still shows a sliver. E.g. a width of 300, a height of 40
        // and a ratio of 0.01 give max(3, 5), so 5 px past the left padding.
        final float clipWidth = Math.max(progressBarWidth * progressClip + getPaddingLeft(), bottomPadding  / 8f + getPaddingLeft());
        // The fill must reach past this point, which covers the text plus one radius on each side,
        // before the label is drawn inside it.
        final float maxTextSpan = radius * 2f + textView.getWidth() + getPaddingLeft();

        // The fill shape is at least one height wide so its rounded ends keep their form, and the
        // clip below cuts it back to clipWidth; in the example above the rectangle ends at 40
        // while the clip ends at 5.
        progressRect.set(getPaddingLeft(), getPaddingTop(), Math.max(progressBarWidth * progressClip + getPaddingLeft(), getPaddingLeft() + bottomPadding), bottomPadding);
        backgroundRect.set(getPaddingLeft(), getPaddingTop(), rightPadding, bottomPadding);

        // paint the background, entirely
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(backgroundRect, radius, radius, paint);

        // paint clipped part
        if (progressClip > 0) {
            // Saving and restoring the canvas limits the clip to the fill, so the label drawn
            // afterwards is not cut off.
            canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), clipWidth, bottomPadding); // apply rect clip
            paint.setColor(progressColor);
            canvas.drawRoundRect(progressRect, radius, radius, paint);
            canvas.restore(); // remove clip

            final boolean inside = clipWidth > maxTextSpan;
            textView.setTextColor(inside ? textColorInside : textColorOutside);
            // Translate the canvas to render text in view's correct position, and then draw.
            textView.setGravity(Gravity.END);
            // The label's right edge sits one radius before the fill end, or before the bar end
            // when outside, and it is centered vertically; e.g. a clipWidth of 200, a text width
            // of 60 and a radius of 20 put it at x = 120.
            canvas.translate((inside ? clipWidth : rightPadding) - textView.getWidth() - radius, (bottomPadding + getPaddingTop() - textView.getHeight()) * 0.5f);
        } else {
            // progress is expired, center text
            textView.setTextColor(textColorExpired);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Centers the label horizontally between the left padding and the right edge.
            canvas.translate((rightPadding + getPaddingLeft()) * 0.5f - textView.getWidth() * 0.5f, (bottomPadding + getPaddingTop() - textView.getHeight()) * 0.5f);
        }

        container.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The container is measured with the view's own specs and laid out at its measured size,
        // which sets the TextView size that onDraw reads.
        container.measure(widthMeasureSpec, heightMeasureSpec);
        container.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setBackgroundProgressColor(int backgroundColor) {
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            invalidate();
        }
    }

    public void setMax(float max) {
        if (this.max != max) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setProgressColor(int progressColor) {
        if (this.progressColor != progressColor) {
            this.progressColor = progressColor;
            invalidate();
        }
    }

    /**
     * Requests layout rather than just a redraw, because new text changes the label width used in
     * measuring and placing it.
     */
    public void setText(String progressText) {
        textView.setText(progressText);
        requestLayout();
    }

    /**
     * Resolves the resource through the view's context and then takes the String path.
     */
    public void setText(int progressTextResId) {
        setText(getContext().getString(progressTextResId));
    }
}
