/*
 * Emits the first device that is both a router and confirmed, or completes empty; routers with any
 * other status are skipped, so an unconfirmed router alone yields nothing.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceStatus
import com.dallenia.safepath.family.core.data.model.DeviceType
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

object RouterDeviceFinder : Function<List<Device>, MaybeSource<Device>> {
    override fun apply(it: List<Device>): MaybeSource<Device> =
        it.firstOrNull { it.type == DeviceType.Router && it.status == DeviceStatus.CONFIRMED }
            ?.let { Maybe.just(it) } ?: Maybe.empty()
}
