package app.family.devicetracking

import app.family.devices.ProfileRepository
import com.dallenia.safepath.family.core.data.model.DriveStatistic
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Single
import `j$`.time.LocalDate
import `j$`.time.temporal.ChronoUnit

class ProfileDriveStats(
    private val profileService: ProfileRepository
) {

    fun getProfileDriveStatistics(current: LocalDate, chronoUnit: ChronoUnit): Single<List<Pair<Profile, DriveStatistic>>> {
        return profileService.allAsync
            .map(ProfileStatsMapper(chronoUnit, current))
    }

    fun getProfileDriveStatistic(profileId: Long, localDate: LocalDate?, chronoUnit: ChronoUnit): Single<DriveStatistic> {
        return profileService.getAsync(profileId)
            .map(DriveStatFinder(chronoUnit, localDate))
    }
}
