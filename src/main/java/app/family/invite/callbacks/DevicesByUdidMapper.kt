package app.family.invite.callbacks

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Function
import u2.d.f0.e.b.a1
import u2.d.f0.e.b.x
import u2.d.h

class DevicesByUdidMapper<T, R>(val udid: String?) : Function<T, R> {
    @SuppressWarnings("unchecked")
    override fun apply(type: T & Any): R {
        // The input must be a List<Device>; the result keeps only devices whose udid equals this
        // udid.
        val devices = type as List<Device>
        val bufferSize = h.a_4
        val filtered = x(devices).l(DeviceUdidFilter<Device>(this))
        return a1(filtered) as R
    }
}
