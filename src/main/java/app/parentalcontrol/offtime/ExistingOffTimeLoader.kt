/*
 * Builds the off time list shown for one profile: that profile's own off times have no owners, and
 * identical off times of other profiles merge into one entry listing their owners. All profiles
 * are fetched once and ordered so the given profile is handled first. Only OffTime-type entries
 * are kept. The result is sorted by ExistingOffTimeComparator, and any error is logged and turned
 * into an empty list.
 */
package app.parentalcontrol.offtime

import app.family.devicetracking.OffTimeChecker
import app.family.devices.ProfileRepository
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTimeProfile
import s2.s.a0
import io.reactivex.Single

class ExistingOffTimeLoader(
    val profileService: ProfileRepository,
    val offTimesHelper: OffTimeChecker
) : a0() {

    companion object {
        const val NONE = 0
    }

    /**
     * Because the excluded profile's entries go in first with null owners, another profile's
     * identical off time matches one of them and is dropped rather than shown as shared; e.g. if
     * the excluded profile and a second profile hold the same off time, the result has one unowned
     * entry.
     */
    fun loadExistingOffTimes(excludedProfileId: Long): Single<List<ExistingOffTime>> {
        return profileService.allAsync.map { profiles ->
            val existingOffTimes = mutableListOf<ExistingOffTime>()
            // The excluded profile comes first, the others follow by creation time
            profiles.sortedWith(ProfileCreatedTimeComparator(excludedProfileId)).forEach { profile ->
                val offTimes = profile.data?.offTimes?.filter { it.type == ProfileOffTimeType.OffTime }
                        ?: emptyList()
                if (profile.id != excludedProfileId) {
                    offTimes.forEach { offTime ->
                        val similarOffTimeInList = existingOffTimes.find { eot ->
                            with(eot.profileOffTime) {
                                // Day counts are compared first, so sorting runs only when the
                                // counts agree; sorting lets the same days listed in another order
                                // still match.
                                name == offTime.name && type == offTime.type && days.size == offTime.days.size
                                        && days.sorted() == offTime.days.sorted() && this.start == offTime.start
                                        && this.end == offTime.end
                            }
                        }
                        if (similarOffTimeInList != null) {
                            // Off times of the excluded profile have no owner list and are left as they are
                            if (!similarOffTimeInList.existsIn.isNullOrEmpty()) {
                                val offTimeProfileToAdd = ExistingOffTimeProfile(profile.id,
                                        profile.createdAt,
                                        profile.name,
                                        profile.imageUrl)
                                // A profile holding two identical off times is added once when its
                                // entries compare equal.
                                // The owner lists are built as mutable lists by this loader.
                                val owners = similarOffTimeInList.existsIn as MutableList<ExistingOffTimeProfile>
                                if (!owners.contains(offTimeProfileToAdd)) {
                                    owners.add(offTimeProfileToAdd)
                                    if (owners.size > 1) {
                                        owners.sortWith(
                                                ProfileCreatedDateComparator(profile, this,
                                                        existingOffTimes))
                                    }
                                }
                            }
                        } else {
                            // A first sighting starts a mutable owner list with this profile,
                            // which later matches cast back and extend.
                            existingOffTimes.add(ExistingOffTime(offTime,
                                    mutableListOf(ExistingOffTimeProfile(profile.id,
                                            profile.createdAt,
                                            profile.name,
                                            profile.imageUrl))))
                        }
                    }
                } else {
                    // The excluded profile's off times are all added, even exact duplicates, with
                    // no owner list.
                    offTimes.forEach { offTime ->
                        existingOffTimes.add(ExistingOffTime(offTime, null))
                    }
                }
            }
            // The sorted copy puts the excluded profile's own entries first, then shared entries
            // by owner count.
            existingOffTimes.sortedWith(ExistingOffTimeComparator)
        }
                .doOnError(ErrorLogger)
                .onErrorReturnItem(emptyList())
    }
}
