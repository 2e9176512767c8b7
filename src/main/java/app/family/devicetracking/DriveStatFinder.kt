package app.family.devicetracking

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.DriveStatistic
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function
import `j$`.time.LocalDate
import `j$`.time.temporal.ChronoUnit

class DriveStatFinder(private val unit: ChronoUnit, private val date: LocalDate?): Function<Profile, DriveStatistic?> {

    override fun apply(profile: Profile): DriveStatistic? {
        return profile.data.driveStatus
            ?.let {
                when (unit) {
                    ChronoUnit.WEEKS -> it.weeklyDriveStatistics.firstOrNull { stat -> (date == null) || (DeviceUtils.isBetween(date, stat.startedAt, stat.endedAt)) }
                    ChronoUnit.MONTHS -> it.monthlyDriveStatistics.firstOrNull { stat -> (date == null) || (DeviceUtils.isBetween(date, stat.startedAt, stat.endedAt)) }
                    else -> it.dailyDriveStatistics.firstOrNull { stat -> (date == null) || (date == stat.startedAt && (stat.endedAt?.let { endDate -> date == endDate } ?: true)) }
                }
            }
    }
}
