/*
 * Pairs each visible profile with its first device flagged isDefault, or null, and returns them in
 * display order. It also replaces the owner's devicesByProfileId with the device lists of visible
 * profiles. Hidden profiles appear in neither result.
 */
package app.family.history.di

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileWithDefaultDevice
import io.reactivex.functions.BiFunction

class ProfileDeviceCombiner(val owner: LocateViewModel) : BiFunction<List<Profile>,
        List<Device>, List<ProfileWithDefaultDevice>> {

    override fun apply(profiles: List<Profile>,
                                        devices: List<Device>): MutableList<ProfileWithDefaultDevice> {
        val profilesWithDefaultDevice = mutableListOf<ProfileWithDefaultDevice>()
        // This is the slot for the current device's profile: 0 until a home profile is placed,
        // then 1, so it stays after the home profile.
        var homeBaseIndex = 0
        val currentDevice = owner.getCurrentDevice()

        val profileMap = mutableMapOf<Long, List<Device>>()

        profiles.forEach { profile ->
            if (profile.isVisible) {
                val profileDevices = devices.filter {
                    it.profile == profile.id
                }

                val defaultDevice = profileDevices.firstOrNull { it.isDefault }
                // Input [A owning the current device, H home, B] builds [A], then [H, A], then [H,
                // A, B]. Input [H, B, A] gives [H, A, B]. A second home profile would also go to
                // index 0.
                if (profile.type != null && profile.type.isHome) {
                    // if profile is the home type, we need to add him
                    // in the first position
                    profilesWithDefaultDevice.add(0, ProfileWithDefaultDevice(profile, defaultDevice))
                    homeBaseIndex = 1
                } else if (currentDevice?.profile == profile.id) {
                    profilesWithDefaultDevice.add(homeBaseIndex, ProfileWithDefaultDevice(profile, defaultDevice))
                } else {
                    profilesWithDefaultDevice.add(ProfileWithDefaultDevice(profile, defaultDevice))
                }

                // A repeated profile id overwrites the earlier entry.
                profileMap.put(profile.id, profileDevices)
            }
        }

        owner.devicesByProfileId = profileMap

        return profilesWithDefaultDevice
    }
}
