package app.contactlist.actions

import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity
import d3.a.a.d
import u2.d.e0.a

class ContactRemovedRunnable(val activity: ContactListActivity): a {
    /**
     * Runs when the contact patch completes: rebind the updated device, then hide progress.
     */
    override fun run() {
        activity.analytics.logEvent("ContactRemovedSuccess")
        d.a("Success patching contacts")
        activity.bindDevice(activity.updatedDevice)
        activity.setProgressVisible(false, null)
    }

}
