/*
 * Builds and styles the bar charts for a score history over months, days or weeks.
 * createLabelsAndEntries walks a Calendar back from the current time across a fixed window and
 * emits one label and one BarEntry per step, taking each value from the input map. styleBarChart
 * takes those two lists and sets up bar colours, both axes, custom renderers and the description
 * on an MPAndroidChart BarChart. The lists must stay index-aligned, because each entry's x value
 * is the index that IndexAxisValueFormatter turns back into its label.
 */
package app.chart.axis

import android.content.Context
import android.graphics.DashPathEffect
import app.R
import app.ui.util.WearHelper
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

// --------------------------------------------------------
// -- Funzioni di Utilità                                 --
// --------------------------------------------------------

// Genera una Pair di List: Labels, Entries per diversi ChronoUnit
fun createLabelsAndEntries(
    context: Context,
    list: Map<LocalDate, Double>,
    chronoUnit: ChronoUnit
): Pair<ArrayList<String>, ArrayList<BarEntry>> {
    val labels = ArrayList<String>()
    val entries = ArrayList<BarEntry>()
    // The calendar starts at the current date and time, so the window always ends in the current
    // month, day or week.
    val calendar = Calendar.getInstance()

    // Determina il calendar field e il numero di iterazioni e dati in base al chronoUnit
    val calendarField = when (chronoUnit) {
        ChronoUnit.MONTHS -> Calendar.MONTH
        ChronoUnit.DAYS -> Calendar.DAY_OF_WEEK
        else -> Calendar.DAY_OF_YEAR
    }

    // Window sizes are 12 months, 7 days, or 5 weeks for the other units.
    val numIterations = when (chronoUnit) {
        ChronoUnit.MONTHS -> 12
        ChronoUnit.DAYS -> 7
        else -> 5
    }

    // Re-keys the input by month number (1–12), ISO day of week (Monday is 1) or day of year;
    // dates that share a key collapse into one entry, and the one iterated last wins.
    val startDate = when (chronoUnit) {
        ChronoUnit.MONTHS -> list.mapKeys { it.key.monthValue }
        ChronoUnit.DAYS -> list.mapKeys { it.key.dayOfWeek.value }
        else -> list.mapKeys { it.key.dayOfYear }
    }

    // Steps back so the loop ends on the current period: 11 months or 4 weeks back, while DAYS
    // moves 7 days back.
    val shiftDays = when (chronoUnit) {
        ChronoUnit.DAYS -> -numIterations
        ChronoUnit.WEEKS -> -(numIterations-1)
        ChronoUnit.MONTHS -> -(numIterations-1)
        else -> -(numIterations-1)
    }
    if (chronoUnit == ChronoUnit.WEEKS) {
        // Every week is aligned to the weekday of the map's first key, so the map must not be
        // empty here or elementAt throws.
        val morelocalDate = list.keys.elementAt(0)
        // Giorno ISO (lunedì = 1) convertito nel campo Calendar (domenica = 1)
        calendar.set(Calendar.DAY_OF_WEEK, morelocalDate.dayOfWeek.value + 1)
        // Moves back four whole weeks and keeps that weekday.
        calendar.add(Calendar.WEEK_OF_YEAR, shiftDays)
    } else {
        calendar.add(calendarField, shiftDays)
    }
    // Genera etichette e update
    var i: Int = 0
    while (i < numIterations) {
        // These are read before any weekly advance: the zero-based month and day of month of the
        // step's start, plus the raw field value that is later used as the lookup key for weeks.
        val dayStart = calendar.get(Calendar.MONTH)
        val dayStartWeek = calendar.get(Calendar.DAY_OF_MONTH)
        val oldDayOfWeek = calendar.get(calendarField)

        // For weeks the calendar moves six days past the start to get the last day of the range,
        // and the +1 below completes the 7-day step; a start on the 3rd gives "03 - 09".
        if (chronoUnit == ChronoUnit.WEEKS) calendar.add(calendarField, 6)
        val dayEndWeek = calendar.get(Calendar.DAY_OF_MONTH)

        val label = when {
            // The final bar always gets the localized this-month, today or this-week label instead
            // of a date.
            i == numIterations - 1 -> when (chronoUnit) {
                ChronoUnit.MONTHS -> context.getString(R.string.drive_score_this_month)
                ChronoUnit.DAYS -> context.getString(R.string.drive_score_today)
                else -> context.getString(R.string.drive_score_this_week)
            }
            // Shows the three-letter month of the start day above a "dd - dd" range; a range that
            // crosses a month end shows only the start month, as in "28 - 03".
            chronoUnit == ChronoUnit.WEEKS -> {
                "${Month.of(dayStart+1).getDisplayName(TextStyle.SHORT, Locale.getDefault()).toString().substring(0, minOf(Month.of(dayStart+1).getDisplayName(TextStyle.SHORT, Locale.getDefault()).toString().length, 3))}\n${"%02d".format(dayStartWeek)} - ${"%02d".format(dayEndWeek)}"
            }
            // Calendar.MONTH is zero-based, hence the +1 for java.time Month; only the first
            // letter is kept, so March becomes "M".
            calendarField == Calendar.MONTH -> Month.of(calendar.get(calendarField)+1).getDisplayName(TextStyle.SHORT, Locale.getDefault()).toString().substring(0, 1)
            else -> DayOfWeek.of(calendar.get(calendarField)).getDisplayName(TextStyle.SHORT, Locale.getDefault())
                .substring(0, minOf(DayOfWeek.of(calendar.get(calendarField)).getDisplayName(TextStyle.SHORT, Locale.getDefault()).length, 3))
        }
        labels.add(label)

        // Month lookups add 1 to match monthValue, so Calendar March (2) reads key 3. Weeks read
        // the day of year of the week's start, so only a value stored exactly on that day is
        // found. A missing key gives 0.
        val sum = when (chronoUnit) {
            ChronoUnit.MONTHS -> startDate[calendar.get(calendarField)+1]
            ChronoUnit.DAYS -> startDate[calendar.get(calendarField)]
            else -> startDate[oldDayOfWeek]
        }?.toFloat() ?: 0.0f
        entries.add(BarEntry(i.toFloat(), sum))

        // Advances one unit; for weeks this is the seventh day, which starts the next week.
        calendar.add(calendarField, 1)
        i++
    }

    return Pair(labels, entries)
}

// Template: applica lo stile richiesto per una chart
fun styleBarChart(
    chart: BarChart,
    entries: ArrayList<BarEntry>,
    labels: ArrayList<String>,
    singleColor: Int?,
    maxValue: Float,
    isScorePercentage: Boolean
) {
    val context = chart.context

    // --------------------------------------------------------
    // -- Colori chart                                   --
    // --------------------------------------------------------

    val barDataSet = BarDataSet(entries, "graph")
    // With no fixed colour, each bar is coloured by its value: above 75 is high, above 50 is
    // medium, anything else is low. So 80 is high, 75 is medium and 50 is low.
    if (singleColor == null) {
        val entryColors = ArrayList<Int>()
        for (entry in entries) {
            val colorRes = when {
                entry.y > 75 -> R.color.score_high
                entry.y > 50 -> R.color.score_medium
                else -> R.color.score_low
            }
            entryColors.add(context.getColor(colorRes))
        }
        barDataSet.colors = entryColors
    } else {
        // singleColor is a colour resource id resolved here; the list is cleared so that this
        // single colour applies to every bar.
        val color = context.getColor(singleColor!!)
        if (barDataSet.colors == null)
            barDataSet.colors = ArrayList()
        barDataSet.colors.clear()
        barDataSet.colors.add(color)
    }
    barDataSet.setHighlightEnabled(false)
    barDataSet.setDrawValues(false)
    // Bars are scaled against the right axis, the only axis left enabled below.
    barDataSet.axisDependency = YAxis.AxisDependency.RIGHT
    val dataSet = BarData(barDataSet)


    // --------------------------------------------------------
    // -- Axis X                                         --
    // --------------------------------------------------------

    val xAxis = chart.xAxis.apply{
        yOffset = 2f
        position = XAxis.XAxisPosition.BOTTOM
        valueFormatter = IndexAxisValueFormatter(labels)
        // Sets one label per bar; false lets the library place them rather than forcing exact
        // spacing.
        setLabelCount(labels.size, false)
        axisLineWidth = 1f
        setDrawGridLines(false)
    }
    // Bar width in x units grows with the label count: 7 labels give 7/18 ≈ 0.39 and 12 give 12/30
    // = 0.4, which keeps gaps between the bars.
    dataSet.barWidth = xAxis.labelCount/(if(xAxis.labelCount < 10) 18f else 30f)



    // --------------------------------------------------------
    // -- Axis Y Right                                       --
    // --------------------------------------------------------

    val yAxisR = chart.axisRight.apply {
        valueFormatter = ZeroHidingFormatter()
        setGridDashedLine(DashPathEffect(
            floatArrayOf(WearHelper.dpToPx(context, 0.8f), WearHelper.dpToPx(context, 5f)), 0f
        ))
        gridLineWidth = 0.8f
        gridColor = context.getColor(R.color.chart_grid)
        setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)

        // Determina il numero di labels
        var numRequiredAxis: Int
        // Percentage scores use 11 forced labels across 0–100, one every 10.
        if (isScorePercentage){
            numRequiredAxis = 11
            setLabelCount(numRequiredAxis, true)

            // Imposta il massimo personalizzato
            axisMaximum = 100f
        } else{
            // Otherwise the axis gets at least 10 labels, not forced, up to the maxValue the
            // caller supplies.
            numRequiredAxis = Math.max(10, labelCount)
            if (labelCount < numRequiredAxis)
                setLabelCount(numRequiredAxis,false)

            // Valori labels
            axisMaximum = maxValue
        }

        // Valori labels
        axisMinimum = 0f
        setDrawAxisLine(false)
        textColor = context.getColor(R.color.chart_label)
        xOffset = 14f

        // The limit line at 0 draws a thicker baseline under the bars.
        val limitLine = LimitLine(0f).apply {
            lineWidth = 2f
            lineColor = context.getColor(R.color.chart_limit_line)
        }
        addLimitLine(limitLine)
    }

    // --------------------------------------------------------
    // -- Chart                                              --
    // --------------------------------------------------------

    chart.apply {
        data = dataSet
        setFitBars(true)
        legend.isEnabled = false
        axisLeft.isEnabled = false
        axisLeft.setDrawGridLines(false)
        // Adds bottom space when the last label contains a line break, so a two-line label is not
        // clipped; labels must not be empty here.
        extraBottomOffset = if (labels.last().contains("\n")) 30f else 20f
        renderer = RoundedBarRenderer(chart, chart.animator, chart.viewPortHandler, true, true)
        xAxis.axisLineColor = context.getColor(R.color.chart_grid)
        xAxis.textSize = 12f
        // The custom x renderer receives the last label and a 24dp value, and it replaces the
        // default renderer after the axis setup.
        chart.setXAxisRenderer(BoldLabelAxisRenderer(
            context, chart.viewPortHandler, xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT), labels.last(),
            WearHelper.dpToPx(context, 24f)
        ))
        // Swaps in StyledYAxisRenderer to draw the right axis labels.
        chart.setRendererRightYAxis(StyledYAxisRenderer(chart.viewPortHandler, yAxisR, chart.getTransformer(YAxis.AxisDependency.RIGHT)))
        val description = Description().apply {
            // Shows a percent sign as the axis unit only on percentage charts.
            text = if (isScorePercentage) "%" else ""
            textColor = context.getColor(R.color.chart_label)
            xOffset = -20f
            yOffset = -24f
        }
        chart.description = description
        // Touch is off, so the chart is display only; invalidate redraws it with the new setup.
        setTouchEnabled(false)
        invalidate()
    }
}
