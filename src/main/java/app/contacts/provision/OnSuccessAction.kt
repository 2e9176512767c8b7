package app.contacts.provision

import com.dallenia.safepath.family.core.activity.detail.DeviceRenameActivity

/**
 * Called when the device rename request succeeds: hides the progress and closes the screen.
 */
class OnSuccessAction(private val activity: DeviceRenameActivity): () -> Unit {
    /**
     * Hides progress first, then closes the screen; nothing touches the activity after finish().
     */
    override fun invoke() {
        activity.setProgressVisible(false, null)
        activity.finish()
    }
}
