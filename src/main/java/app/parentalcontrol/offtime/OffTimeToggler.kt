/*
 * Works as an Rx function: turns one off time of the given profile on or off, saves only the
 * difference as a JSON patch, then emits the off time list reloaded for the saved profile.
 */
package app.parentalcontrol.offtime

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime
import io.reactivex.functions.Function
import io.reactivex.Single

class OffTimeToggler(val loader: ExistingOffTimeLoader,
                     private val enabled: Boolean,
                     private val offTimeId: String,
                     private val profileId: Long) :
        Function<Profile, Single<List<ExistingOffTime>>> {
    override fun apply(source: Profile): Single<List<ExistingOffTime>> {
        // Requires non-null data and an off time with offTimeId; indexOfFirst returns -1 otherwise
        // and the lookup throws. Disabling also clears its extensions.
        source.data!!.offTimes?.let {
            it[it.indexOfFirst { it.id == offTimeId }].isEnabled = enabled
            if (!enabled) {
                it[it.indexOfFirst { it.id == offTimeId }].extensions = null
            }
        }
        // True when at least one off time is enabled; false for a null or empty list.
        source.data?.offTimesEnabled = source.data?.offTimes?.firstOrNull { it?.isEnabled ?: false } != null
        return loader.profileService.updateProfile(profileId, DeviceUtils.createJsonPatch(source, loader.profileService.getProfile(profileId))).flatMapSingle(ProfileToOffTimesMapper(this))
    }

}
