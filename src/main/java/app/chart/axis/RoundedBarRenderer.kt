/*
 * Draws bar chart bars as closed paths whose upper and lower corners are curved according to
 * roundTop and roundBottom, in place of the base renderer's plain rectangles. drawDataSet can
 * first paint a full-height shadow behind each entry. It then has the inherited bar buffer turn
 * the entries into pixel rectangles and passes each visible one to createRoundedPath for the fill
 * and the optional border. The bounds field is reused for every shadow: its left and right are
 * overwritten on each pass, while its top and bottom come from the content area.
 */
package app.chart.axis

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

import kotlin.math.min

/**
 * roundTop applies to both upper corners of every bar, and roundBottom applies to both lower
 * corners.
 */
class RoundedBarRenderer (
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    val roundBottom: Boolean,
    val roundTop: Boolean
) : BarChartRenderer(chart, animator, viewPortHandler) {

    val bounds = RectF()

    public override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        // Stroke width is forced to 0 here, so barBorderWidth below only decides whether a border
        // is drawn, not how thick it is.
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = 0f
        mShadowPaint.color = dataSet.barShadowColor

        // The border line is hidden when barBorderWidth is 0f
        val drawBorder = dataSet.barBorderWidth > 0f

        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barData = mChart.barData
            val barWidth = barData.barWidth
            val barWidthHalf = barWidth / 2f
            var x: Float
            // The bounds reduce to the entry count: for 7 entries, ceil(7 * 1f) = 7 and min(7, 7)
            // = 7, so every entry from index 0 is visited.
            val lowerBound = 0f.toInt()
            val upperBound =
                min(
                    kotlin.math.ceil((dataSet.getEntryCount() * 1f).toDouble()),
                    dataSet.getEntryCount().toDouble()
                ).toInt()
            var i = lowerBound
            while (i < upperBound) {
                val e = dataSet.getEntryForIndex(i) as BarEntry
                x = e.x
                bounds.left = x - barWidthHalf
                bounds.right = x + barWidthHalf
                trans.rectValueToPixel(bounds)
                // Shadows lying fully left of the viewport are skipped, and the loop stops at the
                // first one that starts past the right edge, which relies on entries being ordered
                // by x.
                if (mViewPortHandler.isInBoundsLeft(bounds.right)) {
                    if (!mViewPortHandler.isInBoundsRight(bounds.left)) break
                    bounds.top = mViewPortHandler.contentRect.top
                    bounds.bottom = mViewPortHandler.contentRect.bottom
                    c.drawRoundRect(bounds, barWidthHalf, barWidthHalf, mShadowPaint)
                }
                i++
            }
        }
        if (mBarBuffers == null) {
            initBuffers()
        }
        val buffer = mBarBuffers[index]
        // Both phases are fixed at 1, so bars are built at full size rather than from the
        // animator's current phase.
        buffer.setPhases(1f, 1f)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        // After conversion the buffer holds four pixel values per bar (left, top, right, bottom),
        // which is why the loop steps by 4 and uses j / 4 as the bar index.
        trans.pointValuesToPixel(buffer.buffer)
        val isSingleColor = dataSet.colors.size == 1
        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }
        var j = 0
        while (j < buffer.size()) {
            // Bars whose right edge is left of the viewport are skipped, and drawing stops at the
            // first bar whose left edge lies past the right edge.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break
            if (!isSingleColor) {
                mRenderPaint.color = dataSet.getColor(j / 4)
            }
            // The gradient runs vertically at a fixed x, from the bar's bottom (j + 3) to its top
            // (j + 1).
            if (dataSet.gradientColor != null) {
                val gradientColor = dataSet.gradientColor
                mRenderPaint.shader = LinearGradient(
                    buffer.buffer[j],
                    buffer.buffer[j + 3],
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    gradientColor.startColor,
                    gradientColor.endColor, Shader.TileMode.MIRROR
                )
            }
            // When both are set, this per-bar gradient replaces the single one above because it is
            // assigned later.
            if (dataSet.gradientColors != null) {
                val gradientIndex = j / 4
                mRenderPaint.shader = LinearGradient(
                    buffer.buffer[j],
                    buffer.buffer[j + 3],
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    dataSet.getGradientColor(gradientIndex).startColor,
                    dataSet.getGradientColor(gradientIndex).endColor, Shader.TileMode.MIRROR
                )
            }
            val barRect = RectF(
                buffer.buffer[j],
                buffer.buffer[j + 1],
                buffer.buffer[j + 2],
                buffer.buffer[j + 3]
            )
            // The argument order matches topLeft, topRight, bottomRight, bottomLeft, so each flag
            // covers a pair of corners.
            val path = createRoundedPath(barRect, roundTop, roundTop, roundBottom, roundBottom)
            c.drawPath(path, mRenderPaint)

            // The border uses the same outline as the fill and is drawn over it with the border
            // paint.
            if (drawBorder) {
                val barRect = RectF(
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[j + 2],
                    buffer.buffer[j + 3]
                )
                val path = createRoundedPath(barRect, roundTop, roundTop, roundBottom, roundBottom)
                c.drawPath(path, mBarBorderPaint)

            }
            j += 4
        }
    }

    /**
     * Traces the outline with relative moves, starting on the right edge just below the top corner
     * and going round through the top, left and bottom. The corner width is half the rect width,
     * so the straight top and bottom runs shrink to zero and the curved ends meet in the middle.
     * The corner height is 1.2 times half of the smaller of width and height. Example: a rect 20
     * wide and 100 tall gives height 98, radiusX 10, radiusY 12 and side lines of 74, so the shape
     * spans y 0 to 98.
     */
    fun createRoundedPath(
        rect: RectF,
        topLeft: Boolean,
        topRight: Boolean,
        bottomRight: Boolean,
        bottomLeft: Boolean
    ): Path {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom
        // The outline ends this many pixels above rect.bottom, because the amount is taken off the
        // height and never added back.
        val radius = 2f
        val path = Path()
        var width = right - left
        var height = bottom - radius - top
        // Bars shorter than the radius would otherwise get a negative height.
        if (height < 0) {
            height = 0f
        }
        // A zero-width rect gets no horizontal corner extent.
        val radiusX = if (width > 0) width / 2f else 0f
        val radiusY = 1.2f * (if (height > width) width / 2f else height / 2f)
        width -= 2 * radiusX
        height -= 2 * radiusY
        path.moveTo(right, top + radiusY) // first point
        // A square corner is drawn as two straight segments that cover the same distance as the
        // curve would.
        if (topRight) {
            path.rQuadTo(0f, -radiusY, -radiusX, -radiusY)
        } else {
            path.rLineTo(0f, -(radiusY))
            path.rLineTo(-radiusX, 0f)
        }
        path.rLineTo(-width, 0f) // side top line
        if (topLeft) {
            path.rQuadTo(-radiusX, 0f, -radiusX, radiusY)
        } else {
            path.rLineTo(-radiusX, 0f)
            path.rLineTo(0f, radiusY)
        }
        path.rLineTo(0f, height) // side left line
        if (bottomLeft) {
            path.rQuadTo(0f, radiusY, radiusX, radiusY)
        } else {
            path.rLineTo(0f, radiusY)
            path.rLineTo(radiusX, 0f)
        }
        path.rLineTo(width, 0f) // side bottom line
        if (bottomRight) {
            path.rQuadTo(radiusX, 0f, radiusX, -radiusY)
        } else {
            path.rLineTo(radiusX, 0f)
            path.rLineTo(0f, -radiusY)
        }
        path.rLineTo(0f, -height) // side right line
        path.close()
        return path
    }
}
