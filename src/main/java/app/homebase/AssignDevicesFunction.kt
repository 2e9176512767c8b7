package app.homebase

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileDevice
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * The home base device list's continue step: the home profile keeps the checked devices and drops
 * the listed ones left unchecked (devices not listed stay), then the change goes out as a patch of
 * the first profile against the untouched second.
 */
class AssignDevicesFunction(val viewModel: ProfileViewModel,
                            private val checked: Collection<ProfileDevice>,
                            private val unchecked: Collection<ProfileDevice>) : Function<Pair<Profile, Profile>, Completable> {
    /** The devices taken off the home profile (ProfileDevicesMapper gives them to the unmanaged profile). */
    val unassignedDevices: Collection<ProfileDevice> get() = unchecked

    override fun apply(profiles: Pair<Profile, Profile>): Completable {
        val profile = profiles.first
        val uncheckedIds = unchecked.map { it.id }.toSet()
        val kept = (profile.data?.devices ?: emptyList()).filterNot { it.id in uncheckedIds }
        profile.data?.devices = (kept + checked).distinctBy { it.id }
        return viewModel.profileService.update(profile.id, DeviceUtils.createJsonPatch(profile, profiles.second)).ignoreElement()
    }
}
