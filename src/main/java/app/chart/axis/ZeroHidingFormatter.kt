/*
 * Formats axis values as whole numbers and leaves the label blank at exactly zero. Other values
 * are truncated toward zero, so 2.7 shows "2" and −0.5 shows "0".
 */
package app.chart.axis

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class ZeroHidingFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return when (value) {
            0.0f -> ""
            else -> value.toInt().toString()
        }
    }
}
