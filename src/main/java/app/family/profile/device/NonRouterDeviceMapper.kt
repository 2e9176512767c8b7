package app.family.profile.device

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import io.reactivex.functions.Function

// Keeps devices of other profiles, skipping routers, Circle Go devices and hidden admin profiles
class NonRouterDeviceMapper constructor(private val viewModel: DeviceProfileViewModel,
                                        private val profileId: Long?): Function<List<Device>, List<Device>> {
    override fun apply(list: List<Device>): List<Device> {
        // A device with no profile is dropped when profileId is null, otherwise it is kept; a
        // null profileId keeps every device that has a profile.
        return viewModel.sortDevices(list.filter { it.type != DeviceType.Router && !it.isCircleGoDevice && it.profile != profileId && it.profile?.let { profile -> viewModel.isHiddenAdminProfile(profile) } != true })
    }
}
