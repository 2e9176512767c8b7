/*
 * Holder that gives listeners the profile repository and the price plan policy; getProfile
 * delegates and may return null, which callers must handle.
 */
package app.family.parentalcontrol

import app.family.devices.DeviceAccessPolicy
import app.family.devices.ProfileRepository
import com.dallenia.safepath.family.core.data.model.Profile

class ProfileViewModel(val profileService: ProfileRepository, val pricePlanService: DeviceAccessPolicy) {
    fun getProfile(id: Long): Profile? = profileService.getProfile(id)
}
