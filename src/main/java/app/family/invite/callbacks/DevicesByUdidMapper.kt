/*
 * Keeps only the devices whose udid equals this mapper's udid. apply streams the list through a
 * flowable, tests each item with DeviceUdidFilter, and returns a single that emits the matching
 * list.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Function
import io.reactivex.internal.operators.flowable.FlowableToListSingle
import io.reactivex.internal.operators.flowable.FlowableFromIterable
import io.reactivex.Flowable

class DevicesByUdidMapper<T, R>(val udid: String?) : Function<T, R> {
    @SuppressWarnings("unchecked")
    override fun apply(type: T & Any): R {
        val devices = type as List<Device>
        val bufferSize = Flowable.bufferSize()
        val filtered = FlowableFromIterable(devices).filter(DeviceUdidFilter<Device>(this))
        // For udid A and devices with udids A, B, A, the single emits the two A devices; an empty
        // input emits an empty list.
        return FlowableToListSingle(filtered) as R
    }
}
