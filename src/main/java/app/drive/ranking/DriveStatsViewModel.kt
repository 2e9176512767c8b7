/*
 * Exposes a profile repository and a drive-stats helper as properties, with no logic of its own.
 */
package app.drive.ranking

import app.family.devicetracking.ProfileDriveStats
import app.family.devices.ProfileRepository

import s2.s.a0

class DriveStatsViewModel (val profileService: ProfileRepository,
                           val driveStatisticsHelper: ProfileDriveStats
) : a0()
