package app.family.invite.callbacks

import u2.d.e0.i
import u2.d.w

/**
 * Maps a device list to a single emitting whether the list is empty.
 */
object EmptyDevicesMapper : i<Any, Any> {
    /**
     * Any input that is not a List throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    override fun apply(o: Any) : Any = w.p((o as List<*>).isEmpty())
}
