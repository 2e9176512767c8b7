/*
 * Answers off-time and age-group questions about family profiles, each through one call to the
 * given ProfileRepository.
 */
package app.family.devicetracking

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup
import app.family.devices.ProfileRepository
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType

class OffTimeChecker(private val profileService: ProfileRepository) {

    /**
     * True when some profile other than profileId has an off-time of type OffTime; with no
     * profiles, reduceOrNull returns null, which falls back to false.
     */
    fun hasOtherProfileOffTime(profileId: Long): Boolean {
        return profileService.all.map {
            // Skips the profile being asked about; a profile with a null id is still checked.
            if (it.id != null && it.id == profileId) {
                return@map false
            }
            it.data.offTimes
                ?.firstOrNull { ot -> ot.type == ProfileOffTimeType.OffTime } != null
        }
            .reduceOrNull { acc, hasOffTime -> acc || hasOffTime } ?: false
    }

    /** True when the profile's filter age group is Teen. */
    fun isTeenProfile(profileId: Long): Boolean {
        return profileService.getProfile(profileId)?.data?.ageGroup == ProfileAgeGroup.Teen
    }

    /** True when the profile has off-times set up. */
    fun isSetup(profileId: Long): Boolean = profileService.hasOffTimes(profileId)
}
