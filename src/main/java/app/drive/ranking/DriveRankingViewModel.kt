/*
 * Holds the drive-statistics source that the ranking fragment subscribes to on start.
 */
package app.drive.ranking

import androidx.lifecycle.ViewModel
import app.family.devicetracking.ProfileDriveStats

class DriveRankingViewModel(
        val driveStatisticsHelper: ProfileDriveStats
) : ViewModel()
