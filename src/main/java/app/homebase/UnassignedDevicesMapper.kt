/*
 * Replaces a profile's device list with the AssignDevicesFunction's unassigned devices. The change
 * is sent as a JSON patch built against an unmodified copy of the same profile.
 */
package app.homebase

import app.utils.createJsonPatch
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileDevice
import io.reactivex.Completable
import io.reactivex.functions.Function

class UnassignedDevicesMapper(private val parent: ProfileDevicesMapper) : Function<Pair<Profile, Profile>, Completable> {
    override fun apply(pair: Pair<Profile, Profile>): Completable {
        // Copies the devices into a fresh list, logging each one, so the profile does not share
        // the parent's list.
        val unassignedDevices = mutableListOf<ProfileDevice>()
        for (pd in parent.parent.unassignedDevices) {
            timber.log.Timber.v("adding unassigned device: $pd")
            unassignedDevices.add(pd)
        }
        // The first profile is edited before the patch is built. For example, two unassigned
        // devices leave it with exactly those two, replacing any earlier list.
        return parent.parent.viewModel.profileService.update(pair.first.id, createJsonPatch(pair.first.apply {
            data.devices = unassignedDevices
        }, pair.second)).ignoreElement()
    }
}
