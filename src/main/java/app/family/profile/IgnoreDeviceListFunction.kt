package app.family.profile

import com.dallenia.safepath.family.core.data.model.Device

/**
 * Accepts any device list, empty included, and has no effect.
 */
object IgnoreDeviceListFunction : (List<Device>) -> Unit {
    override fun invoke(ignore: List<Device>) {
        // The loaded devices are not needed here.
    }
}
