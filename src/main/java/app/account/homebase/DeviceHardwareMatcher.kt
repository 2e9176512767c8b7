/*
 * Matches a router device to the account's hardware by udid and cuuid, ignoring case, and emits it
 * enriched; with no match it runs the home profile through ProfileConfigMapper and completes
 * empty.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.RouterData
import com.dallenia.safepath.family.core.data.model.circle.CircleAccount
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

class DeviceHardwareMatcher(
    private val source: CircleDeviceMapper,
    private val device: Device
) : Function<CircleAccount, MaybeSource<out Device>> {
    override fun apply(account: CircleAccount): MaybeSource<out Device> {
        // Copy the Wi-Fi and firmware details of the matching hardware into the router device
        account.hardware?.apply {
            find { it.cuuid.equals(device.udid, ignoreCase = true) }
                ?.apply {
                    // The cast throws when the device data is not RouterData.
                    val data = device.data as RouterData
                    data.ssid = this.network.wifi.ssid
                    data.firmwareVersion = this.version.firmware
                    // Returns from apply itself, since apply is inline, so the fallback below is
                    // skipped.
                    return Maybe.just(device)
                }
        }
        return source.viewModel.getHomeProfile().flatMapCompletable(ProfileConfigMapper(source.viewModel))
            .andThen(
                Maybe.empty()
            )
    }
}
