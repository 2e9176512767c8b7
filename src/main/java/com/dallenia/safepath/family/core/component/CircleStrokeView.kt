/*
 * Draws a progress ring: a full circle in the outside colour, with an arc of outsideCircleAngle
 * degrees in the inside colour laid over it. Both start at the top (-90°) and run clockwise.
 * Stroke, radius and padding are read once from XML attributes, and both rings use the same
 * bounds, so the arc lies exactly on the full circle. Changing the angle invalidates only when the
 * value differs, and onDraw copies the current colour fields into the paints on every pass.
 */
package com.dallenia.safepath.family.core.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import app.resources.R

class CircleStrokeView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val strokeWidth: Float
    private val circleRadius: Float
    private val circlePadding: Float
    private var insideCircleColor: Int
    private var outsideCircleColor: Int

    private val insidePaint: Paint
    private val outsidePaint: Paint
    private val insideRect: RectF
    private val outsideRect: RectF
    /**
     * Sweep of the inside arc in degrees, where 360 closes the ring.
     */
    var outsideCircleAngle = 0F
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleStrokeView, 0, 0)
        strokeWidth = typedArray.getDimension(R.styleable.CircleStrokeView_circleStroke, 6F)
        circleRadius = typedArray.getDimension(R.styleable.CircleStrokeView_circleRadius, 50F)
        circlePadding = typedArray.getDimension(R.styleable.CircleStrokeView_circlePadding, 5F)
        // Colours are read with getInteger, so the attribute must be a colour integer. Both
        // colours fall back to the same default colour resource.
        insideCircleColor = typedArray.getInteger(R.styleable.CircleStrokeView_insideCircleColor, context.getColor(R.color.A))
        outsideCircleColor = typedArray.getInteger(R.styleable.CircleStrokeView_outsideCircleColor, context.getColor(R.color.A))

        typedArray.recycle()

        insidePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@CircleStrokeView.strokeWidth
            // Only the inside arc has round caps, so its ends appear rounded over the full circle.
            strokeCap = Paint.Cap.ROUND
            color = insideCircleColor
        }

        // With the defaults (radius 50, padding 5), the box spans 5 to 95 on both axes, a circle
        // of diameter 90. The view's measured size is not consulted.
        insideRect = RectF(circlePadding, circlePadding, (2 * circleRadius) - circlePadding, (2 * circleRadius) - circlePadding)

        outsidePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@CircleStrokeView.strokeWidth
            color = outsideCircleColor
        }
        outsideRect = RectF(circlePadding, circlePadding, (2 * circleRadius) - circlePadding, (2 * circleRadius) - circlePadding)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The paints are updated here because the setters change only the colour fields, not the
        // paints.
        insidePaint.color = insideCircleColor
        outsidePaint.color = outsideCircleColor

        canvas.drawArc(outsideRect, -90F, 360F, false, outsidePaint)
        canvas.drawArc(insideRect, -90F, outsideCircleAngle, false, insidePaint)
    }

    fun setInsideCircleColor(resId: Int) {
        val newColor = context.getColor(resId)
        if (newColor != outsideCircleColor) {
            outsideCircleColor = newColor
            invalidate()
        }
    }

    fun setOutsideCircleColor(resId: Int) {
        val newColor = context.getColor(resId)
        if (newColor != insideCircleColor) {
            insideCircleColor = newColor
            invalidate()
        }
    }
}
