package app.chart.axis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import app.resources.ColorResources
import app.ui.util.WearHelper
import b.k.b.a.d.h
import b.k.b.a.k.g
import b.k.b.a.l.a
import b.k.b.a.l.c
import b.k.b.a.l.f

/**
 * Draws the label equal to boldString in bold with its own colour and can lengthen the axis line
 * by extraLineWidth.
 */
class BoldLabelAxisRenderer(
        private val context: Context,
        viewPortHandler: b.k.b.a.l.g,
        xAxis: h,
        transformer: b.k.b.a.l.e,
        private val boldString: String,
        private val extraLineWidth: Float,
) : g(viewPortHandler, xAxis, transformer) {
    /**
     * Reused on every draw so that no new objects are created per label.
     */
    private val fontMetrics = Paint.FontMetrics()
    private val textBounds = Rect()
    private val lineGap = WearHelper.dpToPx(context, 7.0F)

    override fun e(canvas: Canvas?, label: String?, x: Float, y: Float, anchor: c?, angleDegrees: Float) {
        // Any null argument falls back to the base drawing.
        if ((canvas != null) && (anchor != null) && (label != null)) {
            if (label == boldString) {
                // Both branches set the same paint's typeface and colour, so a bold label never
                // carries over to the next one.
                e_3.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                e_3.color = context.getColor(ColorResources.boldAxisLabel)
                drawAxisLabel(e_3, label, angleDegrees, x, y, anchor, canvas, multiline = true)
            } else {
                e_3.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                e_3.color = context.getColor(ColorResources.axisLabel)
                drawAxisLabel(e_3, label, angleDegrees, x, y, anchor, canvas, multiline = false)
            }
        } else {
            super.e(canvas, label, x, y, anchor, angleDegrees)
        }
    }

    override fun i(canvas: Canvas?) {
        // A zero or negative extra width keeps the base line drawing.
        if (extraLineWidth <= 0.0F) {
            super.i(canvas)
        } else {
            val boundsType = h.a.BOTH_SIDED

            if (h_3.s && h_3.a_4) {
                f_3.color = h_3.i_3
                f_3.strokeWidth = h_3.j
                f_3.pathEffect = null

                if (h_3.G == h.a.TOP || h_3.G == h.a.TOP_INSIDE || h_3.G == boundsType) {
                    canvas?.drawLine(a_4.b.left, a_4.b.top, a_4.b.right + extraLineWidth, a_4.b.top, f_3)
                }

                if (h_3.G == h.a.BOTTOM || h_3.G == h.a.BOTTOM_INSIDE || h_3.G == boundsType) {
                    // The bottom line sits lineGap (7 dp) below the content bottom.
                    val y = a_4.b.bottom + lineGap
                    canvas?.drawLine(a_4.b.left, y, a_4.b.right + extraLineWidth, y, f_3)
                }
            }
        }
    }

    private fun drawAxisLabel(p: Paint, label: String, angleDegrees: Float,
                              x: Float, y: Float,
                              anchor: c,
                              canvas: Canvas,
                              multiline: Boolean
    ) {
        p.getTextBounds(label, 0, label.length, textBounds)
        val h = p.getFontMetrics(fontMetrics)

        var offsetX = 0.0F - textBounds.left
        // These offsets place the text's left bound and top at x, y.
        var offsetY = 0.0F + (-fontMetrics.ascent)

        val originalTextAlign = p.textAlign
        // Alignment is forced to LEFT because the offsets come from the text bounds. It is
        // restored at the end.
        p.textAlign = Paint.Align.LEFT

        var xPos = x
        var yPos = y

        // save the current matrix & translate the labels to their local position
        if (angleDegrees != 0.0f) {

            // For rotated labels, the text is centred on the rotation point.
            offsetX -= textBounds.width() * 0.5f
            offsetY -= h * 0.5f

            if (anchor.b_4 != 0.5f || anchor.c != 0.5f) {

                val m = f.e(textBounds.width().toFloat(), h, angleDegrees)

                xPos -= (anchor.b_4 - 0.5f) * m.b_4
                yPos -= (anchor.c - 0.5f) * m.c

                a.d_4.c(m)
            }

            canvas.save()
            canvas.translate(xPos, yPos)
            canvas.rotate(angleDegrees)
            drawMultiLine(canvas, label.split("\n"), offsetX, offsetY, p, multiline)
            canvas.restore()
        } else {
            // Anchor values are fractions of size. For example, (0.5, 1) moves the text left by
            // half its width and up by its full height.
            if (anchor.b_4 != 0.0f || anchor.c != 0.0f) {
                offsetX -= textBounds.width() * anchor.b_4
                offsetY -= h * anchor.c
            }

            offsetX += xPos
            offsetY += yPos

            drawMultiLine(canvas, label.split("\n"), offsetX, offsetY, p, multiline)
        }
        p.textAlign = originalTextAlign
    }

    private fun drawMultiLine(
            canvas: Canvas,
            lines: List<String>,
            x: Float,
            y: Float,
            paint: Paint,
            multiline: Boolean
    ) {
        // Only the first two lines are ever drawn.
        if (lines.size > 1) {
            val m1 = paint.measureText(lines[1])
            val m0 = paint.measureText(lines[0])

            // Centres the first line over the second. With widths of 60 and 40, the shift is 20 /
            // 2.1, about 9.5.
            val offsetX = (m1 - m0) / (if (multiline) { 2.1F } else { 2.0F })
            val offsetY = paint.textSize * (if (multiline) { 1.1F } else { 1.0F })

            canvas.drawText(lines[0], x + offsetY + offsetX, y + 1.5F * lineGap, paint)
            // The second line is drawn 1.2 × textSize below the first.
            canvas.drawText(lines[1], x + offsetY, y + 1.5F * lineGap + paint.textSize * 1.2F, paint)
        } else {
            // A single line is moved down by half of extraLineWidth.
            canvas.drawText(lines[0], x, y + 0.5F * extraLineWidth, paint)
        }
    }
}
