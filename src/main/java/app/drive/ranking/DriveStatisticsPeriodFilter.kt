/*
 * Turns a profile into the drive statistics inside a recent window that ends at period, picking
 * the list and window by interval unit. It serves as an Rx map function and returns null when the
 * profile has no drive status.
 */
package app.drive.ranking

import com.dallenia.safepath.family.core.data.model.DriveStatistic
import com.dallenia.safepath.family.core.data.model.Profile
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import io.reactivex.functions.Function

class DriveStatisticsPeriodFilter(
    private val timeInterval: ChronoUnit,
    private val period: LocalDate
) : Function<Profile, List<DriveStatistic>?> {
    override fun apply(profile: Profile): List<DriveStatistic>? {
        return profile.data.driveStatus?.run {
            when (timeInterval) {
                // The weekly cutoff is the date four weeks before period, moved back to the
                // nearest day (that day included) with the same weekday as the statistic's
                // startedAt. A statistic is kept when it starts on or after that cutoff.
                ChronoUnit.WEEKS -> weeklyDriveStatistics.filter {
                    val desiredPeriod = period.minusWeeks(4)
                    val currentStartDate = desiredPeriod.with(
                        TemporalAdjusters.previousOrSame(it.startedAt.dayOfWeek)
                    )
                    currentStartDate <= it.startedAt
                }
                ChronoUnit.MONTHS -> monthlyDriveStatistics.filter {
                    // Eleven months back plus the first-day adjustment gives twelve calendar
                    // months, counting period's own month.
                    val desiredPeriod = period.minusMonths(11)
                    val currentStartDate = desiredPeriod.with(TemporalAdjusters.firstDayOfMonth())
                    currentStartDate <= it.startedAt
                }
                else -> dailyDriveStatistics.filter {
                    // Six days back gives seven days counting period itself. filter keeps the
                    // source order.
                    val currentStartDate = period.minusDays(6)

                    currentStartDate <= it.startedAt
                }
            }
        }
    }
}
