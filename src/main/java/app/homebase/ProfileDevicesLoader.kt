/*
 * Stores the ids of a loaded profile's devices on the device list activity.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseDeviceListActivity
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Consumer

class ProfileDevicesLoader(private val owner: HomeBaseDeviceListActivity.ProfileLoader) : Consumer<Profile> {
    override fun accept(profile: Profile) {
        val devices = profile.data.devices
        // A null or empty device list yields a new empty list, so this never sets
        // savedProfileDeviceIds to null.
        owner.activity.savedProfileDeviceIds = if (!devices.isNullOrEmpty()) {
            profile.data.devices.map { it.id }.toMutableList()
        } else {
            ArrayList()
        }
    }
}
