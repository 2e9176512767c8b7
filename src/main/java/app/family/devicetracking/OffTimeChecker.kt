package app.family.devicetracking

import app.family.devices.ProfileRepository
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType

class OffTimeChecker(private val profileService: ProfileRepository) {

    /**
     * True if another profile has an OffTime entry; no profiles gives false.
     */
    fun hasOtherProfileOffTime(profileId: Long): Boolean {
        return profileService.all.map {
            if (it.id != null && it.id == profileId) {
                // The given profile itself is excluded.
                return@map false
            }
            it.data.offTimes
                ?.firstOrNull { ot -> ot.type == ProfileOffTimeType.OffTime } != null
        }
            .reduceOrNull { acc, hasOffTime -> acc || hasOffTime } ?: false
    }
}
