/*
 * Draws the Y axis labels of a bar chart with its own horizontal placement. StyledYAxisRenderer
 * follows the base YAxisRenderer steps: it gathers the transformed label positions, sets the paint
 * from the axis settings and passes everything to drawYLabels. styleBarChart installs it on the
 * right axis.
 */
package app.chart.axis

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Align
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class StyledYAxisRenderer(
    viewPortHandler: ViewPortHandler,
    yAxis: YAxis, transformer: Transformer
) :
    YAxisRenderer(viewPortHandler, yAxis, transformer) {
    public override fun renderAxisLabels(c: Canvas?) {
        if (mViewPortHandler != null) {
            // A new anti-aliased paint is made on each draw, and its black 10dp defaults are
            // overwritten below by the axis typeface, size and colour.
            mAxisLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            mAxisLabelPaint.color = Color.BLACK
            mAxisLabelPaint.textSize = Utils.convertDpToPixel(10f)
        }
        if (!mYAxis.isEnabled()) return
        if (!mYAxis.isDrawLabelsEnabled()) return
        val positions: FloatArray = getTransformedPositions()
        mAxisLabelPaint.typeface = mYAxis.typeface
        mAxisLabelPaint.textSize = mYAxis.textSize
        mAxisLabelPaint.color = mYAxis.textColor
        val xoffset: Float = mYAxis.xOffset
        // Moves each label down by the height of "A" divided by 2.5 plus the axis yOffset, so the
        // text sits roughly centred on its grid line.
        val yoffset: Float = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.yOffset
        val xPos: Float
        val position: YAxisLabelPosition = mYAxis.getLabelPosition()
        // Etichette allineate al bordo del contenuto, spostate di 1.5 volte l'xOffset dell'asse
        xPos = if (mYAxis.getAxisDependency() === AxisDependency.LEFT) {
            if (position === YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.textAlign = Align.LEFT
                mViewPortHandler.getContentRect().left - xoffset * 1.5f
            } else {
                mAxisLabelPaint.textAlign = Align.RIGHT
                mViewPortHandler.getContentRect().left + xoffset * 1.5f
            }
        } else {
            // On the right axis drawn outside the chart, text is right-aligned at the content edge
            // plus 1.5 × xOffset; with an xOffset of 14 the anchor lies 21 units to the right of
            // the chart area.
            if (position === YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.textAlign = Align.RIGHT
                mViewPortHandler.getContentRect().right + xoffset * 1.5f
            } else {
                mAxisLabelPaint.textAlign = Align.LEFT
                mViewPortHandler.getContentRect().right - xoffset * 1.5f
            }
        }
        drawYLabels(c, xPos, positions, yoffset)
    }
}
