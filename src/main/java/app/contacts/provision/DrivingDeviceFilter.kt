/*
 * Rx predicate that passes a device only if the price plan reports its type as drive-enabled; it
 * waits for that answer on the calling thread.
 */
package app.contacts.provision

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Predicate

class DrivingDeviceFilter(private val context: MapConfigProvider) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return context.pricePlanService.isDriveEnabled((t as Device).type).blockingGet() as Boolean
    }
}
