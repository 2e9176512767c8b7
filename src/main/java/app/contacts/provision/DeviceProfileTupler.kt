package app.contacts.provision

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import u2.d.e0.i

class DeviceProfileTupler(private val device: Device) : i<Profile, Pair<Device, Profile>> {
    /**
     * Pairs the captured device with each profile emitted.
     */
    override fun apply(profile: Profile): Pair<Device, Profile> {
        return Pair(device, profile)
    }
}
