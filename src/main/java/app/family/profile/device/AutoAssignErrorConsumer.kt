/*
 * Handles a failed auto-assign update: it logs at debug, passes the error through b.l.e.x.h.k0 to
 * findByRequest, then restores the switch.
 */
package app.family.profile.device

import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity
import io.reactivex.functions.Consumer

class AutoAssignErrorConsumer constructor(private val activity: ProfileDevicesActivity,
                                          private val autoAssign: Boolean) : Consumer<Throwable> {
    /**
     * autoAssign holds the requested value, so after a failed true request the switch is set back
     * to false.
     */
    override fun accept(t: Throwable) {
        timber.log.Timber.d("Failed to set auto assign setting.")
        activity.findByRequest(b.l.e.x.h.k0(t))
        // Revert the switch to its previous state
        activity.binding.autoAssignSwitch.isChecked = !autoAssign
    }
}
