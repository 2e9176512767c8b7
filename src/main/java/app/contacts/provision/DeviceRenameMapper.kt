package app.contacts.provision

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Create a [Completable] function to update the device name.
 * @param services service locator for profile services.
 * @param device the device that is being renamed.
 * @param newName the device's new name.
 */
class DeviceRenameMapper(private val services: ProfileServices, private val device: Device, private val newName: String) : Function<Pair<Profile, Profile>, Completable> {
    /**
     * Edits first in place, then patches from first against second, so second must be an
     * unmodified copy.
     */
    override fun apply(t: Pair<Profile, Profile>): Completable = t.let {
        //find the device's index in the profile, which must have devices
        val index = if (it.first.data.devices?.isNotEmpty() == true) {
            it.first.data.devices!!.indexOfFirst { d -> d.id == device.udid }.takeIf { i -> i >= 0 }
                ?: return Completable.error(Exception("illegal state - modifying name of not existing device"))
        } else {
            // Null or empty devices yields an error Completable instead of a throw.
            Exception("illegal state - modifying name of not existing device").run { return Completable.error(this) }
        }
        //modify the profile with new device name and perform the update
        it.first.data.devices!![index] = it.first.data.devices!![index].copy(name = newName)
        // ignoreElement drops the returned profile; callers see only completion or error.
        services.profileService.update(device.profile, DeviceUtils.createJsonPatch(it.first, it.second)).ignoreElement()
    }
}
