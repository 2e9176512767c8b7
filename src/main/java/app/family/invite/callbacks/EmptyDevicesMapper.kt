package app.family.invite.callbacks

import io.reactivex.functions.Function
import io.reactivex.Single

/**
 * Maps a device list to a single emitting whether the list is empty.
 */
object EmptyDevicesMapper : Function<Any, Any> {
    /**
     * Any input that is not a List throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    override fun apply(o: Any) : Any = Single.just((o as List<*>).isEmpty())
}
