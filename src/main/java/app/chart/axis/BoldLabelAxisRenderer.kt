/*
 * Draws chart x-axis labels and the axis line with custom styling. Each label goes through
 * drawLabel, which picks a bold or normal style on the shared label paint. It then goes to
 * drawAxisLabel for anchor and rotation placement, and finally to drawMultiLine, which places one
 * or two text lines. renderAxisLine lengthens the axis line by extraLineWidth and pushes the
 * bottom line down by lineGap. lineGap and extraLineWidth also shift the label text, so the line
 * and the labels stay aligned.
 */
package app.chart.axis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import app.resources.ColorResources
import app.ui.util.WearHelper
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class BoldLabelAxisRenderer(
        private val context: Context,
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        transformer: Transformer,
        private val boldString: String,
        private val extraLineWidth: Float,
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {
    /**
     * Scratch objects reused on every drawAxisLabel call instead of being created per label.
     */
    private val fontMetrics = Paint.FontMetrics()
    private val textBounds = Rect()
    /**
     * Seven dp in pixels. It lowers the bottom axis line and sets the vertical drop of two-line
     * labels (1.5 × lineGap).
     */
    private val lineGap = WearHelper.dpToPx(context, 7.0F)

    override fun drawLabel(canvas: Canvas?, label: String?, x: Float, y: Float, anchor: MPPointF?, angleDegrees: Float) {
        if ((canvas != null) && (anchor != null) && (label != null)) {
            // Only an exact match with boldString gets the bold style and the wider two-line
            // spacing. Both branches set typeface and color, because mAxisLabelPaint is shared and
            // keeps whatever the previous label set.
            if (label == boldString) {
                mAxisLabelPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                mAxisLabelPaint.color = context.getColor(ColorResources.boldAxisLabel)
                drawAxisLabel(mAxisLabelPaint, label, angleDegrees, x, y, anchor, canvas, multiline = true)
            } else {
                mAxisLabelPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                mAxisLabelPaint.color = context.getColor(ColorResources.axisLabel)
                drawAxisLabel(mAxisLabelPaint, label, angleDegrees, x, y, anchor, canvas, multiline = false)
            }
        } else {
            // When any argument is null, the base renderer draws the label unchanged.
            super.drawLabel(canvas, label, x, y, anchor, angleDegrees)
        }
    }

    override fun renderAxisLine(canvas: Canvas?) {
        // With no positive extra width, the stock axis line is drawn and lineGap is not applied.
        if (extraLineWidth <= 0.0F) {
            super.renderAxisLine(canvas)
        } else {
            val boundsType = XAxis.XAxisPosition.BOTH_SIDED

            if (mXAxis.isDrawAxisLineEnabled && mXAxis.isEnabled) {
                mAxisLinePaint.color = mXAxis.axisLineColor
                mAxisLinePaint.strokeWidth = mXAxis.axisLineWidth
                mAxisLinePaint.pathEffect = null

                // BOTH_SIDED matches both this test and the bottom one, so it draws two lines.
                if (mXAxis.position == XAxis.XAxisPosition.TOP || mXAxis.position == XAxis.XAxisPosition.TOP_INSIDE || mXAxis.position == boundsType) {
                    canvas?.drawLine(mViewPortHandler.contentRect.left, mViewPortHandler.contentRect.top, mViewPortHandler.contentRect.right + extraLineWidth, mViewPortHandler.contentRect.top, mAxisLinePaint)
                }

                if (mXAxis.position == XAxis.XAxisPosition.BOTTOM || mXAxis.position == XAxis.XAxisPosition.BOTTOM_INSIDE || mXAxis.position == boundsType) {
                    // The bottom line sits lineGap below the content area rather than on its edge,
                    // and runs extraLineWidth past the right side.
                    val y = mViewPortHandler.contentRect.bottom + lineGap
                    canvas?.drawLine(mViewPortHandler.contentRect.left, y, mViewPortHandler.contentRect.right + extraLineWidth, y, mAxisLinePaint)
                }
            }
        }
    }

    private fun drawAxisLabel(p: Paint, label: String, angleDegrees: Float,
                              x: Float, y: Float,
                              anchor: MPPointF,
                              canvas: Canvas,
                              multiline: Boolean
    ) {
        p.getTextBounds(label, 0, label.length, textBounds)
        // h is the recommended line spacing from the font metrics. It serves as the label height
        // in the offsets below.
        val h = p.getFontMetrics(fontMetrics)

        var offsetX = 0.0F - textBounds.left
        // Text is drawn from its baseline, so adding the ascent makes y the top of the text.
        var offsetY = 0.0F + (-fontMetrics.ascent)

        val originalTextAlign = p.textAlign
        // Alignment is forced to LEFT so that the offsets computed here are exact, and it is
        // restored at the end.
        p.textAlign = Paint.Align.LEFT

        var xPos = x
        var yPos = y

        // save the current matrix & translate the labels to their local position
        if (angleDegrees != 0.0f) {

            // A rotated label is first centred on its own box. For an anchor other than the
            // centre, it is then moved by the anchor's distance from 0.5 times the rotated box
            // size. For example, anchor.x = 1 on a 60 px wide rotated box moves it 30 px left.
            offsetX -= textBounds.width() * 0.5f
            offsetY -= h * 0.5f

            if (anchor.x != 0.5f || anchor.y != 0.5f) {

                val m = Utils.getSizeOfRotatedRectangleByDegrees(textBounds.width().toFloat(), h, angleDegrees)

                xPos -= (anchor.x - 0.5f) * m.width
                yPos -= (anchor.y - 0.5f) * m.height

                FSize.recycleInstance(m)
            }

            canvas.save()
            canvas.translate(xPos, yPos)
            canvas.rotate(angleDegrees)
            drawMultiLine(canvas, label.split("\n"), offsetX, offsetY, p, multiline)
            canvas.restore()
        } else {
            if (anchor.x != 0.0f || anchor.y != 0.0f) {
                // An unrotated label is offset by anchor × size. For example, anchor (0.5, 0) on
                // 40 px wide text moves it 20 px left and leaves it vertically unchanged.
                offsetX -= textBounds.width() * anchor.x
                offsetY -= h * anchor.y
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
        // Only the first two lines of a label are drawn. Both lines are moved right by textSize,
        // or by 1.1 × textSize when multiline is true. The first line is also centred over the
        // second by half the width difference. For example, widths of 20 and 40 with multiline
        // true give (40 − 20) / 2.1 ≈ 9.5 px.
        if (lines.size > 1) {
            val m1 = paint.measureText(lines[1])
            val m0 = paint.measureText(lines[0])

            val offsetX = (m1 - m0) / (if (multiline) { 2.1F } else { 2.0F })
            val offsetY = paint.textSize * (if (multiline) { 1.1F } else { 1.0F })

            canvas.drawText(lines[0], x + offsetY + offsetX, y + 1.5F * lineGap, paint)
            canvas.drawText(lines[1], x + offsetY, y + 1.5F * lineGap + paint.textSize * 1.2F, paint)
        } else {
            // A single-line label is lowered by half of extraLineWidth.
            canvas.drawText(lines[0], x, y + 0.5F * extraLineWidth, paint)
        }
    }
}
