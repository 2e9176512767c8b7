/*
 * On successful contact removal, logs analytics and rebinds the activity's updated device before
 * hiding progress.
 */
package app.contactlist.actions

import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity
import timber.log.Timber
import io.reactivex.functions.Action

class ContactRemovedRunnable(val activity: ContactListActivity): Action {
    override fun run() {
        activity.analytics.logEvent("ContactRemovedSuccess")
        Timber.d("Success patching contacts")
        // Shows the activity's updatedDevice, so that device must be set before this action runs.
        activity.bindDevice(activity.updatedDevice)
        activity.setProgressVisible(false, null)
    }

}
