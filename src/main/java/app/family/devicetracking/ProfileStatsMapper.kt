package app.family.devicetracking

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.DriveStatistic
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function
import `j$`.time.LocalDate
import `j$`.time.temporal.ChronoUnit

class ProfileStatsMapper(private val unit: ChronoUnit, private val date: LocalDate): Function<List<Profile>, List<Pair<Profile, DriveStatistic>>> {

    override fun apply(profiles: List<Profile>) = profiles
        .mapNotNull { profile ->
            profile.data.driveStatus
                ?.let {
                    when (unit) {
                        ChronoUnit.WEEKS -> it.weeklyDriveStatistics
                        else -> it.monthlyDriveStatistics
                    } }
                ?.firstOrNull { DeviceUtils.isBetween(date, it.startedAt, it.endedAt) && it.driverTrips > 0 }
                ?.let {
                    profile to it
                }
        }
        .sortedWith(compareBy<Pair<Profile, DriveStatistic>> { it.second.driverTrips }
            .reversed()
            .thenBy { it.first.name }
            .thenBy { it.first.id }
            .thenBy { it.second.startedAt }
        )
}
