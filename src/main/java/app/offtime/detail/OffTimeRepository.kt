/*
 * Wraps ProfileRepository for off time work: it checks whether a profile may be edited, finds a
 * single off time, tests two time ranges for overlap and saves an edited profile as a patch.
 */
package app.offtime.detail

import app.family.devicetracking.OffTimeChecker
import app.family.devices.ProfileRepository
import app.ui.util.DeviceUtils.buildJsonPatch
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import io.reactivex.Maybe
import java.time.LocalDateTime
import s2.s.a0

class OffTimeRepository(val profileService: ProfileRepository, val offTimesHelper: OffTimeChecker) : a0() {

    /**
     * True only when the profile is not locked and the checker reports no other profile off time.
     */
    fun isEditable(profileId: Long): Boolean {
        return !profileService.isLocked(profileId) && !offTimesHelper.hasOtherProfileOffTime(profileId)
    }

    /**
     * Returns the first OffTime-type entry with this id, or null when the profile, its data, its
     * off times or a match is missing.
     */
    fun findOffTime(profileId: Long, offTimeId: String): ProfileOffTime? {
        return profileService.getProfile(profileId)?.data?.offTimes?.find {
            it.type === ProfileOffTimeType.OffTime && it.id == offTimeId
        }
    }

    /**
     * All comparisons are strict, so ranges that only touch do not overlap: 10:00–12:00 against
     * 12:00–14:00 fails every clause and returns false.
     */
    fun overlaps(start: LocalDateTime, end: LocalDateTime, start2: LocalDateTime, end2: LocalDateTime): Boolean {
        return (start.isAfter(start2) && start.isBefore(end2)
                || end.isAfter(start2) && start.isBefore(end2)
                || start2.isAfter(start) && start2.isBefore(end)
                || end2.isAfter(start) && end2.isBefore(end))
    }
    companion object {
        /**
         * Updates the profile from the changes between [profile] and the stored one;
         * used by both the remove and the save mappers.
         */
        fun saveProfile(repository: OffTimeRepository, profileId: Long, profile: Profile): Maybe<Profile> {
            // The stored profile is read here and diffed against the edited copy, so only the
            // changes are sent.
            return repository.profileService.updateProfile(profileId,
                buildJsonPatch(profile, repository.profileService.getProfile(profileId), false))
        }
    }

}
