/*
 * Rx mapping function that pairs each emitted profile with the device fixed at construction, so
 * downstream steps receive both together.
 */
package app.contacts.provision

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function

class DeviceProfilePairer(private val device: Device) : Function<Profile, Pair<Device, Profile>> {
    override fun apply(t: Profile): Pair<Device, Profile> {
        return Pair(device, t)
    }
}
