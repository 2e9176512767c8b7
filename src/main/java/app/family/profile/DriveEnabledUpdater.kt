/*
 * Updater that sets the profile data's drive-enabled flag in place and returns the same profile.
 */
package app.family.profile

import com.dallenia.safepath.family.core.data.model.Profile

class DriveEnabledUpdater(private val driveEnabled: Boolean) : (Profile) -> Profile {
    override fun invoke(profile: Profile): Profile {
        profile.data.setDriveEnabled(driveEnabled)
        return profile
    }
}
