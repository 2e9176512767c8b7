/*
 * Turns a list of drive statistics into two bar charts on the fragment's binding: one for scores
 * and one for phone-usage event counts. Each chart's card is hidden when its largest value is not
 * positive. A null list is treated as empty, so both cards are hidden, and nothing changes when
 * the fragment has no context.
 */
package app.drive.ranking

import android.view.View
import app.resources.ColorResources
import app.chart.axis.createLabelsAndEntries
import app.chart.axis.styleBarChart
import com.dallenia.safepath.family.core.data.model.DriveStatistic
import com.dallenia.safepath.family.core.data.model.notification.TripEventType
import java.time.temporal.ChronoUnit
import io.reactivex.functions.Consumer

/**
 * Step size used to round up the phone-usage chart's axis maximum.
 */
private const val ROUND_PHONE_USAGE = 10L

internal class DriveStatsConsumer<T>(private val fragment: DriveScoreFragment, private val timeUnit: ChronoUnit) : Consumer<List<DriveStatistic>?> {

    override fun accept(driveStatistics: List<DriveStatistic>?) {
        // The largest values decide whether each chart card is shown
        val driveStats = driveStatistics ?: listOf()
        val scores = driveStats.map { it.score }
        // Trips without a PhoneUsage entry count as zero.
        val phoneUsages = driveStats.map { it.events[TripEventType.PhoneUsage] ?: 0L }
        val maxScore = scores.maxOrNull() ?: 0.0
        val maxPhoneUsage = phoneUsages.maxOrNull() ?: 0L
        fragment.context?.let { context ->
            if (maxScore > 0.0) {
                // Sorting before associateBy keeps the map in start-time order; trips sharing a
                // start time keep only the last one's value.
                val labelsAndEntries = createLabelsAndEntries(context, driveStats
                    .sortedBy { it.startedAt }
                    .associateBy({ it.startedAt }, { it.score }), timeUnit)
                // The score axis is fixed at a maximum of 100.
                styleBarChart(fragment.binding.scoreChart, labelsAndEntries.second, labelsAndEntries.first, null, 100f, true)
                fragment.binding.scoreCard.visibility = View.VISIBLE
            } else {
                fragment.binding.scoreCard.visibility = View.GONE
            }
            if (maxPhoneUsage > 0L) {
                val labelsAndEntries = createLabelsAndEntries(context, driveStats
                    .sortedBy { it.startedAt }
                    .associateBy({ it.startedAt }, { (it.events[TripEventType.PhoneUsage] ?: 0L).toDouble() }), timeUnit)
                // Rounds the axis maximum up to the next multiple of ROUND_PHONE_USAGE
                val maxYValue = (maxPhoneUsage + (ROUND_PHONE_USAGE - (maxPhoneUsage % ROUND_PHONE_USAGE))).toFloat()
                // For example, a maximum of 23 gives an axis top of 30, while an exact multiple
                // such as 20 still gains a full step, also giving 30.
                styleBarChart(fragment.binding.phoneUsageChart, labelsAndEntries.second, labelsAndEntries.first, ColorResources.PHONE_USAGE_COLOR, maxYValue,
                    false)
                fragment.binding.phoneUsageCard.visibility = View.VISIBLE
            } else {
                fragment.binding.phoneUsageCard.visibility = View.GONE
            }
        }
    }
}
