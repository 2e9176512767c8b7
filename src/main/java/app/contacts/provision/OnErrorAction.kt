package app.contacts.provision

import com.dallenia.safepath.family.core.activity.detail.DeviceRenameActivity

/**
 * Called when the device rename request fails: hides the progress, logs and shows the error.
 */
class OnErrorAction(private val activity: DeviceRenameActivity): (Throwable) -> Unit {
    /**
     * Progress is hidden before the error shows. Unlike success, the screen stays open.
     */
    override fun invoke(throwable: Throwable) {
        activity.setProgressVisible(false, null)
        timber.log.Timber.w(throwable)
        activity.findByRequest(b.l.e.x.h.k0(throwable))
    }
}
